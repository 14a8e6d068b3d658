/*
 * Declares path-based file operations (listing, existence and attribute queries, attribute
 * changes, copy, move, rename, delete), a current directory set by changeDirectory and read by
 * getCurrentPath, and byte I/O through int handles.
 */
package unnamed;

import java.io.IOException;

public interface FileSystem{
 String[] listRoots();
 String[] listDirectory();
 String getCurrentPath();
 boolean isDirectory(String path);
 boolean exists(String path);
 boolean isHidden(String path);
 void makeDirectory(String path);
 void deleteFile(String path);
 boolean copyFile(String path,String newpath);
 void moveFile(String path,String newpath);
 void renameFile(String path,String newpath);
 void setHidden(String path,boolean hidden);
 void setReadOnly(String path,boolean readOnly);
 boolean isReadOnly(String path);
 long getFileSize(String path);
 long lastModified(String path);
 long getFreeSpace(String path);
 /**
  * openFile is the only path-taking method that returns an int; the read, write, close and size
  * methods take an int handle and may throw IOException.
  */
 int openFile(String path);
 int readBytes(int openhandle,byte[] buffer,int offset,int length)throws IOException;
 void writeBytes(int openhandle,byte[] buffer,int offset,int length)throws IOException;
 int closeFile(int openhandle)throws IOException;
 int getOpenFileSize(int openhandle)throws IOException;
 void changeDirectory(String name);
 void prepare(String path);
}
