/*
 * Holds fixed tables of image URLs grouped by area, plus intent-extra keys, a build flag and two
 * mutable counters, all reached as static members. Each area pairs a summary array, whose entries
 * are the 1.jpg of each numbered folder, with one detail array per folder. A detail array lists
 * that folder's images in order as .../group/folder/n.jpg, with n running from 1 up to the array's
 * length. A caller picks a summary index, maps it to the matching detail array using that group's
 * offset, and pages through that array. The two counters are the only mutable state, shared by
 * every caller in the process.
 */
package com.nostra13.example.universalimageloader;

/**
 * Contains some inner classes and static fields which are used in examples
 */
public  final class Constants {
	

	
	/**
	 * Nested static class, so the flag is read as Constants.Config.DEVELOPER_MODE without creating
	 * or holding any Constants instance.
	 */
	public static class Config {
		/**
		 * A static final boolean set from a literal is a compile-time constant. javac copies its
		 * value into every class that reads it and drops code guarded by if (DEVELOPER_MODE) while
		 * it is false. Flipping it therefore takes effect only after those reading classes are
		 * recompiled, not just this one.
		 */
		public static final boolean DEVELOPER_MODE = false;
	}

	/** Constant keys for {@linkplain Intent#putExtra(String, String) intent extras} */
	public static class Extra {
		/**
		 * Key under which the image list travels in an intent. Sender and receiver must both use
		 * this constant, since a lookup under any other string finds nothing. The package-name
		 * prefix keeps it apart from other keys placed in the same intent, and as a compile-time
		 * constant it is inlined into readers.
		 */
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		/**
		 * Key paired with IMAGES for the position within that list. The position is only
		 * meaningful as an index into the array sent under IMAGES, so it runs from 0 to length
		 * minus 1, for example 0 to 9 for a ten-entry detail array or 0 to 1 for
		 * kyung_front_2_IMAGES.
		 */
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}
	
	
	/* 대연동 */
	public static final String[] daeyeon_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/daeyeon/2/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/3/1.jpg",	
		"http://images.example/StudyProject/ksu/budong/daeyeon/4/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/5/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/6/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/7/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/8/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/9/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/10/1.jpg"
	};

	/**
	 * First detail array of the daeyeon group. The daeyeon summary has nine entries starting at
	 * folder 2, and no daeyeon_1_IMAGES is declared, so summary index i maps to
	 * daeyeon_(i+2)_IMAGES. For example, index 0 gives this array and index 8 gives
	 * daeyeon_10_IMAGES. The ixvolix and kyung groups use i+1 instead, so mapping code cannot
	 * share one offset across groups. Each daeyeon detail array holds ten URLs, and its first URL
	 * equals the matching summary entry.
	 */
	public static final String[] daeyeon_2_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/daeyeon/2/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/2/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/daeyeon/2/3.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/2/4.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/2/5.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/2/6.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/2/7.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/2/8.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/2/9.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/2/10.jpg"
	};
	/**
	 * Folder 3, reached from daeyeon_IMAGES index 1 under the i+2 offset. It holds ten URLs,
	 * 3/1.jpg to 3/10.jpg, and its first entry equals daeyeon_IMAGES[1].
	 */
	public static final String[] daeyeon_3_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/daeyeon/3/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/3/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/daeyeon/3/3.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/3/4.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/3/5.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/3/6.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/3/7.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/3/8.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/3/9.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/3/10.jpg"
	};
	/**
	 * Folder 4, reached from daeyeon_IMAGES index 2. It holds ten URLs, so valid positions are 0
	 * to 9.
	 */
	public static final String[] daeyeon_4_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/daeyeon/4/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/4/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/daeyeon/4/3.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/4/4.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/4/5.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/4/6.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/4/7.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/4/8.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/4/9.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/4/10.jpg"
	};
	/**
	 * Folder 5, reached from daeyeon_IMAGES index 3. As with every static final array here, final
	 * fixes only the reference. Assigning an element, such as daeyeon_5_IMAGES[0], changes it for
	 * every reader in the process, so a caller that alters a list alters it for all.
	 */
	public static final String[] daeyeon_5_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/daeyeon/5/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/5/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/daeyeon/5/3.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/5/4.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/5/5.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/5/6.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/5/7.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/5/8.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/5/9.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/5/10.jpg"
	};
	/**
	 * Folder 6, reached from daeyeon_IMAGES index 4. It holds ten URLs ending in 6/10.jpg.
	 */
	public static final String[] daeyeon_6_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/daeyeon/6/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/6/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/daeyeon/6/3.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/6/4.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/6/5.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/6/6.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/6/7.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/6/8.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/6/9.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/6/10.jpg"
	};
	/**
	 * Folder 7, reached from daeyeon_IMAGES index 5. It holds ten URLs, and its first entry equals
	 * daeyeon_IMAGES[5].
	 */
	public static final String[] daeyeon_7_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/daeyeon/7/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/7/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/daeyeon/7/3.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/7/4.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/7/5.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/7/6.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/7/7.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/7/8.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/7/9.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/7/10.jpg"
	};
	/**
	 * Folder 8, reached from daeyeon_IMAGES index 6. It holds ten URLs.
	 */
	public static final String[] daeyeon_8_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/daeyeon/8/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/8/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/daeyeon/8/3.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/8/4.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/8/5.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/8/6.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/8/7.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/8/8.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/8/9.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/8/10.jpg"
	};
	/**
	 * Folder 9, reached from daeyeon_IMAGES index 7. It holds ten URLs, 9/1.jpg to 9/10.jpg.
	 */
	public static final String[] daeyeon_9_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/daeyeon/9/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/9/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/daeyeon/9/3.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/9/4.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/9/5.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/9/6.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/9/7.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/9/8.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/9/9.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/9/10.jpg"
	};
	/**
	 * Folder 10 is the last daeyeon folder, reached from daeyeon_IMAGES index 8. The summary has
	 * nine entries, so index 9 is out of range there even though the folder numbers run up to 10.
	 */
	public static final String[] daeyeon_10_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/daeyeon/10/1.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/10/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/daeyeon/10/3.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/10/4.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/10/5.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/10/6.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/10/7.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/10/8.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/10/9.jpg",
		"http://images.example/StudyProject/ksu/budong/daeyeon/10/10.jpg"
	};
	
	/* 부경대 앞 */
	public static final String[] ixvolix_front_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/1/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/2/1.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/3/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/4/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/5/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/6/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/7/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/8/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/9/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/10/1.jpg"
	};
	/**
	 * ixvolix_front_IMAGES covers folders 1 to 10 in order, so its index i matches
	 * ixvolix_front_(i+1)_IMAGES. For example, index 0 is folder 1 and index 9 is folder 10. Each
	 * of the ten detail arrays holds ten URLs, and its first URL equals the matching summary
	 * entry.
	 */
	public static final String[] ixvolix_front_1_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/1/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/1/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/1/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/1/4.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/1/5.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/1/6.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/1/7.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/1/8.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/1/9.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/1/10.jpg"
	};
	/**
	 * Folder 2 of ixvolix_front, reached from ixvolix_front_IMAGES index 1. It holds ten URLs, so
	 * a valid position within it runs 0 to 9.
	 */
	public static final String[] ixvolix_front_2_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/2/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/2/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/2/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/2/4.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/2/5.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/2/6.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/2/7.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/2/8.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/2/9.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/2/10.jpg"
	};
	/**
	 * Folder 3, reached from ixvolix_front_IMAGES index 2. It holds ten URLs, and its first entry
	 * equals that summary entry.
	 */
	public static final String[] ixvolix_front_3_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/3/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/3/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/3/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/3/4.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/3/5.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/3/6.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/3/7.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/3/8.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/3/9.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/3/10.jpg"
	};
	/**
	 * Folder 4 of the ixvolix_front group. Its first URL is entry 3 of ixvolix_front_IMAGES,
	 * following the i+1 offset.
	 */
	public static final String[] ixvolix_front_4_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/4/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/4/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/4/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/4/4.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/4/5.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/4/6.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/4/7.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/4/8.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/4/9.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/4/10.jpg"
	};
	/**
	 * Folder 5, reached from ixvolix_front_IMAGES index 4. It holds ten URLs.
	 */
	public static final String[] ixvolix_front_5_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/5/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/5/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/5/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/5/4.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/5/5.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/5/6.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/5/7.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/5/8.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/5/9.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/5/10.jpg"
	};
	/**
	 * Folder 6, reached from ixvolix_front_IMAGES index 5. It holds ten URLs, 6/1.jpg to 6/10.jpg.
	 */
	public static final String[] ixvolix_front_6_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/6/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/6/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/6/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/6/4.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/6/5.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/6/6.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/6/7.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/6/8.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/6/9.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/6/10.jpg"
	};
	/**
	 * Folder 7, reached from ixvolix_front_IMAGES index 6. It holds ten URLs.
	 */
	public static final String[] ixvolix_front_7_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/7/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/7/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/7/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/7/4.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/7/5.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/7/6.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/7/7.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/7/8.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/7/9.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/7/10.jpg"
	};
	/**
	 * Folder 8, reached from ixvolix_front_IMAGES index 7. It holds ten URLs.
	 */
	public static final String[] ixvolix_front_8_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/8/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/8/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/8/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/8/4.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/8/5.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/8/6.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/8/7.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/8/8.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/8/9.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/8/10.jpg"
	};
	/**
	 * Folder 9, reached from ixvolix_front_IMAGES index 8. It holds ten URLs.
	 */
	public static final String[] ixvolix_front_9_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/9/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/9/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/9/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/9/4.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/9/5.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/9/6.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/9/7.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/9/8.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/9/9.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/9/10.jpg"
	};
	/**
	 * Folder 10, reached from ixvolix_front_IMAGES index 9, the last entry of that ten-entry
	 * summary. Unlike the daeyeon group, this group has a folder 1, so the summary and the folder
	 * numbers both run ten long.
	 */
	public static final String[] ixvolix_front_10_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/10/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/10/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/10/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/10/4.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/10/5.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/10/6.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/10/7.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/10/8.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/10/9.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_front/10/10.jpg"
	};
	
	/* 부경대 뒤 */
	public static final String[] ixvolix_back_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/1/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/2/1.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/3/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/4/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/5/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/6/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/7/1.jpg"
	};

	/**
	 * ixvolix_back_IMAGES has seven entries for folders 1 to 7, so index i matches
	 * ixvolix_back_(i+1)_IMAGES. The detail arrays in this group hold between 3 and 5 URLs rather
	 * than 10, so any paging or looping has to use the array's length rather than a fixed count.
	 */
	public static final String[] ixvolix_back_1_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/1/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/1/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/1/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/1/4.jpg"
	};
	/**
	 * Folder 2 of ixvolix_back, reached from ixvolix_back_IMAGES index 1. It holds four URLs, so
	 * positions 0 to 3 are valid and reading index 4 throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] ixvolix_back_2_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/2/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/2/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/2/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/2/4.jpg"
	};
	/**
	 * Three URLs, the fewest in the ixvolix_back group.
	 */
	public static final String[] ixvolix_back_3_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/3/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/3/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/3/3.jpg"
	};
	/**
	 * Folder 4, reached from ixvolix_back_IMAGES index 3. It holds five URLs, tied with folder 6
	 * for the most in this group.
	 */
	public static final String[] ixvolix_back_4_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/4/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/4/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/4/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/4/4.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/4/5.jpg"
	};
	/**
	 * Folder 5, reached from ixvolix_back_IMAGES index 4. It holds four URLs, 5/1.jpg to 5/4.jpg.
	 */
	public static final String[] ixvolix_back_5_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/5/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/5/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/5/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/5/4.jpg"
	};
	/**
	 * Folder 6, reached from ixvolix_back_IMAGES index 5. It holds five URLs, 6/1.jpg to 6/5.jpg.
	 */
	public static final String[] ixvolix_back_6_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/6/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/6/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/6/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/6/4.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/6/5.jpg"
	};
	/**
	 * Folder 7 is the last one listed in ixvolix_back_IMAGES, at index 6, so no
	 * ixvolix_back_8_IMAGES is reachable from the summary.
	 */
	public static final String[] ixvolix_back_7_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/7/1.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/7/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/7/3.jpg",
		"http://images.example/StudyProject/ksu/budong/ixvolix_back/7/4.jpg"
	};
	
	/* 경대 앞 */
	public static final String[] kyung_front_1_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/kyung_front/1/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/1/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/kyung_front/1/3.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/1/4.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/1/5.jpg"
	};	
	/**
	 * Second detail array of kyung_front. The group's summary, kyung_front_IMAGES, is declared
	 * below these arrays but maps the same way: index i gives kyung_front_(i+1)_IMAGES for folders
	 * 1 to 9. This array is folder 2 and holds only two URLs, the fewest of any array in the
	 * class, so valid positions are 0 and 1.
	 */
	public static final String[] kyung_front_2_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/kyung_front/2/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/2/2.jpg"
	};	
	/**
	 * Folder 3, reached from kyung_front_IMAGES index 2. It holds six URLs.
	 */
	public static final String[] kyung_front_3_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/kyung_front/3/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/3/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/kyung_front/3/3.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/3/4.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/3/5.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/3/6.jpg"
	};
	/**
	 * Folder 4, reached from kyung_front_IMAGES index 3. It holds five URLs, 4/1.jpg to 4/5.jpg.
	 */
	public static final String[] kyung_front_4_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/kyung_front/4/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/4/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/kyung_front/4/3.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/4/4.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/4/5.jpg"
	};
	/**
	 * Folder 5, reached from kyung_front_IMAGES index 4. It holds seven URLs, so positions run 0
	 * to 6.
	 */
	public static final String[] kyung_front_5_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/kyung_front/5/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/5/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/kyung_front/5/3.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/5/4.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/5/5.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/5/6.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/5/7.jpg"
	};
	/**
	 * Folder 6, reached from kyung_front_IMAGES index 5. It holds twenty URLs, 6/1.jpg to
	 * 6/20.jpg, the most of any array here. Code that assumes ten images per folder, as the
	 * daeyeon and ixvolix_front groups suggest, would miss entries 10 to 19 of this array.
	 */
	public static final String[] kyung_front_6_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/3.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/4.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/5.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/6.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/7.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/8.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/9.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/10.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/11.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/12.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/13.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/14.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/15.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/16.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/17.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/18.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/19.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/20.jpg"
	};
	/**
	 * Folder 7, reached from kyung_front_IMAGES index 6. It holds six URLs.
	 */
	public static final String[] kyung_front_7_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/kyung_front/7/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/7/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/kyung_front/7/3.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/7/4.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/7/5.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/7/6.jpg"
	};
	/**
	 * Folder 8, reached from kyung_front_IMAGES index 7. It holds ten URLs.
	 */
	public static final String[] kyung_front_8_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/kyung_front/8/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/8/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/kyung_front/8/3.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/8/4.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/8/5.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/8/6.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/8/7.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/8/8.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/8/9.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/8/10.jpg"
	};
	/**
	 * Folder 9, the last kyung_front folder, reached from kyung_front_IMAGES index 8. It holds ten
	 * URLs.
	 */
	public static final String[] kyung_front_9_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/kyung_front/9/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/9/2.jpg",	
		"http://images.example/StudyProject/ksu/budong/kyung_front/9/3.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/9/4.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/9/5.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/9/6.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/9/7.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/9/8.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/9/9.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/9/10.jpg"
	};
	
	
	/**
	 * Summary for kyung_front: nine entries, each the 1.jpg of folders 1 to 9 in order. Declaring
	 * it after the detail arrays has no effect, because each array is its own literal and none
	 * refers to another; static fields are still initialised top to bottom when the class loads.
	 * The matching detail lengths are 5, 2, 6, 5, 7, 20, 6, 10 and 10, so any per-folder count
	 * must come from the chosen array.
	 */
	public static final String[] kyung_front_IMAGES = new String[]{
		"http://images.example/StudyProject/ksu/budong/kyung_front/1/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/2/1.jpg",	
		"http://images.example/StudyProject/ksu/budong/kyung_front/3/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/4/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/5/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/6/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/7/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/8/1.jpg",
		"http://images.example/StudyProject/ksu/budong/kyung_front/9/1.jpg"
	};
	
	
	
	/**
	 * Mutable static counter, starting at 0 and not final, so every class in the process reads and
	 * can change the same value. It keeps the last value assigned for as long as the class stays
	 * loaded. Nothing in this class synchronises access, so writes from several threads follow
	 * plain Java field rules.
	 */
	public static int location_check = 0;
	/**
	 * Second shared counter, with the same rules as location_check. It starts at 0, belongs to the
	 * class rather than to any instance, and keeps its last assigned value for as long as the
	 * class stays loaded.
	 */
	public static int room_check = 0;
	
	/**
	 * Returns a new object on each call rather than a cached one, so two calls give two distinct
	 * objects. Every member is static, so an instance holds no state of its own. Reading a field
	 * through it gives the same value as reading it through Constants directly.
	 */
	public static Constants getInstance() {
		return new Constants();
	}
	
	/**
	 * Private, so getInstance is the only way for code outside this class to create an instance.
	 */
	private Constants() {
	}
	
}
