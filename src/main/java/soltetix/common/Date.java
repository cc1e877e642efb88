package soltetix.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Date extends java.util.Date {
	/**
	 * toString() uses this pattern too, so milliseconds are lost on a text round trip. The
	 * formatter is not thread-safe, so each use holds its lock.
	 */
	private static final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	public Date(String date) throws ParseException{
		super();
		synchronized (df) {
			super.setTime(df.parse(date).getTime());
		}
	}
	
	public Date(long time){
		super(time);
	}
	
	@Override
	public String toString() {
		synchronized (df) {
			return df.format(this);
		}
	}
}
