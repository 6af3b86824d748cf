/*
 * Academic division: type() returns 4, the grid's fourth tile.
 */
package com.example.ksu_club;

// 순수 학술 분과
public class study extends Club_Division {

	@Override
	int type() {
		return 4;
	}
}
