package me.gall.verdandi;

public class APINotAvailableException extends Exception {

	private static final long serialVersionUID = 1L;
	private String message;
	
	public APINotAvailableException(String info)
	{
		super(info);
		this.message = info;
	}
	
	public APINotAvailableException(String info, Throwable e)
	{
		super(info, e);
		this.message = info;
	}
	
	/**
	 * Returns the info text alone; getMessage() gives the same text.
	 */
	@Override
	public String toString() {
		return message;
	}
}
