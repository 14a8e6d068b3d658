/*
 * Stand-in for Siemens' file connection (vendor phone API): the JSR-75 one.
 */
package com.siemens.mp.io.file;

public interface FileConnection extends javax.microedition.io.file.FileConnection {
}
