package unnamed;

import java.io.IOException;

public interface FileSystem{
 String[] listDirectory();
 String[] listRoots();
 String getCurrentPath();
 boolean isDirectory(String path);
 boolean canRead(String path);
 boolean canWrite(String path);
 void makeDirectory(String path);
 void deleteFile(String path);
 boolean renameFile(String path,String newpath);
 void copyFile(String path,String newpath);
 void moveFile(String path,String newpath);
 void createFile(String path);
 void setReadOnly(String path,boolean mode);
 void setHidden(String path,boolean mode);
 boolean exists(String path);
 long getFileSize(String path);
 long lastModified(String path);
 long getFreeSpace(String path);
 int getFileMode(String path);
 int readBytes(int openhandle,byte[] tmp,int offset,int length)throws IOException;
 void writeBytes(int openhandle,byte[] tmp,int offset,int length)throws IOException;
 int openStream(int mode)throws IOException;
 int closeStream(int openhandle)throws IOException;
 void changeDirectory(String name);
 void prepare(String path);
}
