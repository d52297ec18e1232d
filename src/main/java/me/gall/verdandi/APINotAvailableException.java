package me.gall.verdandi;

public class APINotAvailableException extends Exception {

	private static final long serialVersionUID = 1L;
	private String message;
	
	public APINotAvailableException(String info)
	{
		this.message = info;
	}
	
	public APINotAvailableException(String info, Throwable e)
	{
		super(info, e);
		this.message = info;
	}
	
	/**
	 * Returns the info text alone; getMessage() stays null for the one-argument constructor.
	 */
	@Override
	public String toString() {
		return message;
	}
}
