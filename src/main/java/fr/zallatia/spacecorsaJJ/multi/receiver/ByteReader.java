/*
 * Walks a wrapped byte array with its own cursor, reading big-endian numbers, float pairs and
 * UTF-8 strings, and moves the cursor on by each value's byte width so that consecutive reads
 * return a packet's fields in order.
 */
package fr.zallatia.spacecorsaJJ.multi.receiver;

import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class ByteReader{
	
	int offset=0;
	ByteBuffer buf=null;
	
	public void ini(byte[] buffer){
		buf=ByteBuffer.wrap(buffer);
		offset=0;
	}
	public void init(byte[] buffer,int offset){
		buf=ByteBuffer.wrap(buffer);
		this.offset=offset;
	}
	public void moveOffset(int to){
		this.offset=to;
	}
	
	public void incOffset(int value){
		offset+=value;
	}
	
	public int readInt(){
		int val=buf.getInt(offset);
		// Integer.SIZE>>3 turns 32 bits into 4 bytes; the other reads do the same for their own
		// widths.
		offset+=Integer.SIZE>>3;
		return val;
	}
	public short readShort(){
		short val=buf.getShort(offset);
		offset+=Short.SIZE>>3;
		return val;
	}
	public float readFloat(){
		float val=buf.getFloat(offset);
		offset+=Float.SIZE>>3;
		return val;
	}
	public byte readByte(){
		byte val=buf.get(offset);
		offset+=Byte.SIZE>>3;
		return val;
	}
	public long readLong(){
		long val=buf.getLong(offset);
		offset+=Long.SIZE>>3;
		return val;
	}
	public String readString(short size){
		String val="";
		byte[] arr=buf.array();
		// Decodes size bytes straight from the backing array at the cursor, so the length counts
		// bytes, not characters.
		val=new String(arr,offset,size, Charset.forName("UTF-8"));
		offset+=size;
		return val;
	}
	
	public void readVector2(Vector2 vect){
		vect.x=readFloat();
		vect.y=readFloat();
	}
}
