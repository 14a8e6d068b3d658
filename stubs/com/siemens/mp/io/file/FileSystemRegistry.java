/*
 * Stand-in for Siemens' file system registry (vendor phone API): the JSR-75 roots.
 */
package com.siemens.mp.io.file;

import java.util.Enumeration;

public class FileSystemRegistry {

	public static Enumeration listRoots() {
		return javax.microedition.io.file.FileSystemRegistry.listRoots();
	}
}
