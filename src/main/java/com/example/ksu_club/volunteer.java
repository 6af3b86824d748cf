/*
 * Volunteer division: type() returns 5, the grid's fifth tile.
 */
package com.example.ksu_club;

// 교양 봉사 분과
public class volunteer extends Club_Division {

	@Override
	int type() {
		return 5;
	}
}
