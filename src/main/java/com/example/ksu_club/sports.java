/*
 * Sports division: type() returns 2, the grid's second tile.
 */
package com.example.ksu_club;

// 체육분과
public class sports extends Club_Division {

	@Override
	int type() {
		return 2;
	}
}
