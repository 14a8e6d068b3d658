/*
 * Stand-in for Siemens' file API (vendor phone API), done over the JSR-75
 * file connection that MicroEmulator gives.
 */
package com.siemens.mp.io;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.file.FileConnection;

import multime.io.FakeConnector;

public class File {

	private final Vector open = new Vector();

	private static FileConnection connect(String path) throws IOException {
		return (FileConnection) FakeConnector.open("file:///" + path);
	}

	public static String[] list(String path) throws IOException {
		FileConnection fc = connect(path);
		try {
			Vector v = new Vector();
			for (Enumeration e = fc.list(); e.hasMoreElements();) {
				v.addElement(e.nextElement());
			}
			String[] names = new String[v.size()];
			v.copyInto(names);
			return names;
		} finally {
			fc.close();
		}
	}

	public static boolean isDirectory(String path) throws IOException {
		FileConnection fc = connect(path);
		try {
			return fc.isDirectory();
		} finally {
			fc.close();
		}
	}

	public static int exists(String path) {
		try {
			FileConnection fc = connect(path);
			try {
				return fc.exists() ? 1 : -1;
			} finally {
				fc.close();
			}
		} catch (IOException e) {
			return -1;
		}
	}

	public static int delete(String path) throws IOException {
		FileConnection fc = connect(path);
		try {
			fc.delete();
			return 1;
		} finally {
			fc.close();
		}
	}

	public int open(String path) throws IOException {
		open.addElement(connect(path));
		return open.size() - 1;
	}

	public int length(int handle) throws IOException {
		return (int) ((FileConnection) open.elementAt(handle)).fileSize();
	}

	public void close(int handle) throws IOException {
		((FileConnection) open.elementAt(handle)).close();
	}
}
