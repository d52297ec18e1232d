/*
 * Has one method, displaySerialNumber, whose empty body does nothing.
 */
package me.gall.verdandi;

public class SerialNoNumber {
	
	public void displaySerialNumber()
	{
	}
}
