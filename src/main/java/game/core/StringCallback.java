/*
 * Callback interface that receives a single string through onMessage.
 */
package game.core;

public interface StringCallback
{

    public abstract void onMessage(String s);
}
