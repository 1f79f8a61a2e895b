/*
 * Wraps a DataInputStream, which reads big-endian, and reverses the bytes to get little-endian
 * ints and doubles; readIntBig passes the big-endian value through.
 */
package com.raldelio.map.mobile.mapengine.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 小端数据读取（shapefile），readIntBig读取大端整数；读到末尾抛出EOFException
 */
public class LEDataInputStream {

	private final DataInputStream in;

	public LEDataInputStream(InputStream in) {
		this.in = new DataInputStream(in);
	}

	public int readIntBig() throws IOException {
		return in.readInt();
	}

	public int readInt() throws IOException {
		// For example, bytes 01 00 00 00 read big-endian as 16777216, and reversed they give 1.
		return Integer.reverseBytes(in.readInt());
	}

	public double readDouble() throws IOException {
		return Double.longBitsToDouble(Long.reverseBytes(in.readLong()));
	}

	public int skipBytes(int n) throws IOException {
		return in.skipBytes(n);
	}

	public void close() throws IOException {
		in.close();
	}
}
