// Part of the stand-in API server (see StandInServer): one file part of a multipart upload.
package com.example.standin;

public final class UploadedFile {
	/** The form field name, e.g. "file[]". */
	public final String field;
	/** The file name the client gave. */
	public final String filename;
	/** The part's Content-Type, or null. */
	public final String contentType;
	public final byte[] data;

	UploadedFile(String field, String filename, String contentType, byte[] data) {
		this.field = field;
		this.filename = filename;
		this.contentType = contentType;
		this.data = data;
	}
}
