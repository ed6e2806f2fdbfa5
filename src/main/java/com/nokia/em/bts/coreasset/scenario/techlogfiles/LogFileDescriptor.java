/*
 * Holds one fetched log file for the zipper: the name it had on the BTS, a name that may change
 * later, the local temporary file, and the files unpacked from it.
 */
package com.nokia.em.bts.coreasset.scenario.techlogfiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LogFileDescriptor {
	private String myOriginalName;
	private String myRealName;
	private final File myTempFile;
	private List<File> myUnpackedFiles = new ArrayList<File>();
	
	public LogFileDescriptor(String originalName, File tempFile) {
		myOriginalName = originalName;
		// The real name starts equal to the original name; only setRealName changes it.
		myRealName = originalName;
		myTempFile = tempFile;
	}
	
	public File getTempFile() {
		return myTempFile;
	}
	public String getRealName() {
		return myRealName;
	}
	public String getOriginalName() {
		return myOriginalName;
	}
	
	public void setRealName(String n) {
		myRealName = n;
	}
	
	/**
	 * Returns the live list rather than a copy.
	 */
	public List<File> getUnpackedFiles() {
		return myUnpackedFiles;
	}
	
	public void addUnpackedFile(File f) {
		myUnpackedFiles.add(f);
	}
	
	public void setUnpackedFiles(List<File> files) {
		myUnpackedFiles = files;
	}
}
