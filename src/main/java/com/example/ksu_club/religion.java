/*
 * Religion division: type() returns 3, the grid's third tile.
 */
package com.example.ksu_club;

// 종교분과
public class religion extends Club_Division {

	@Override
	int type() {
		return 3;
	}
}
