/*
 * Performance division: type() returns 1, the grid's first tile.
 */
package com.example.ksu_club;

// 공연분과
public class performance extends Club_Division {

	@Override
	int type() {
		return 1;
	}
}
