package me.gall.verdandi;

public class NotSuchTargetException extends Exception {

	private static final long serialVersionUID = 2L;
	private String message;
	
	/**
	 * info is passed to super, so getMessage() gives it too; toString shows it alone.
	 */
	public NotSuchTargetException(String info)
	{
		super(info);
		this.message = info;
	}
	
	@Override
	public String toString() {
		return message;
	}
}
