package me.gall.verdandi;

public class NotSuchTargetException extends Exception {

	private static final long serialVersionUID = 2L;
	private String message;
	
	/**
	 * info is not passed to super, so getMessage() is null; only toString shows it.
	 */
	public NotSuchTargetException(String info)
	{
		this.message = info;
	}
	
	@Override
	public String toString() {
		return message;
	}
}
