/*
 * Checks the input filter: plain text, including the bare word "select", is accepted, while text
 * that starts like an SQL statement or holds quotes, asterisks or angle brackets is refused.
 */
package ixvolix.talk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Defence_InjectionTest {
	@Test
	public void plainTextPassesSqlLikeStartsAndMarkupCharactersDoNot() {
		for (String ok : new String[] { "", "안녕하세요 책 팝니다", "select", "I sold my book today" }) {
			assertTrue(ok, new Defence_Injection().Defence(ok));
		}
		// Each entry is named in its assertion so a failure shows which one passed.
		for (String bad : new String[] { "select name from member", "insert into x", "delete from post", "drop table post",
				"table post", "join member", "<meta http-equiv>", "a*b", "it's", "<b>", "1 > 0", "say \"hi\"" }) {
			assertFalse(bad, new Defence_Injection().Defence(bad));
		}
	}
}
