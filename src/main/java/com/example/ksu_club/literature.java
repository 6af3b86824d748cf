/*
 * Literature division: type() returns 6, the grid's last tile.
 */
package com.example.ksu_club;

// 문학 전시 분과
public class literature extends Club_Division {

	@Override
	int type() {
		return 6;
	}
}
