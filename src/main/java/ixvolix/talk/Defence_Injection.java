/*
 * Defence returns false when input longer than seven characters starts with a listed lowercase
 * word, or any input contains *, ', <, > or ".
 */
package ixvolix.talk;

// SQL_Injection Defence

public class Defence_Injection {
	/**
	 * Never reset to true, so after one rejected input every later call on the same instance
	 * returns false.
	 */
	public boolean check = true;
	
	public boolean Defence(String att)
	{
		if(att.length()>7)
		{
		if((att.substring(0, 4).equals("<met"))||(att.substring(0, 4).equals("join"))||(att.substring(0, 4).equals("drop"))||(att.substring(0, 5).equals("table"))||
				(att.substring(0, 6).equals("select"))||(att.substring(0, 6).equals("insert"))||(att.substring(0, 6).equals("delete")))
			check = false;
		}
		for(int i=0;i<att.length();i++)
		{
			if((att.charAt(i)=='*')||(att.charAt(i)=='\'')||(att.charAt(i)=='<')||(att.charAt(i)=='>')||(att.charAt(i)=='\"'))
			{
				check = false;
			}
		}
		
		return check;
	}	
}
