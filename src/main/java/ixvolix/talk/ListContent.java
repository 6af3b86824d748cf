/*
 * Holds one list row's name, set in the constructor and read back.
 */
package ixvolix.talk;

public class ListContent {

	private String name;

	public ListContent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
