/*
 * Holds fixed label arrays for game names, player counts, farm items and animal actions. They are
 * built in staticInit on the first call to the constructor, any getter or any setter, and
 * initClass keeps other threads waiting until that is done.
 */
package bnzf.game;

import runtime.Loader;

public final class Labels {
	public Labels() {
		Labels.initClass();
	}

	/**
	 * Callers look up labels by array position. For example, farmItems holds 10 entries at indexes
	 * 0 to 9.
	 */
	public static String[] gameNames, playerCounts, farmItems, animalActions;
	public static final String[] getGameNames(){Labels.initClass();return gameNames;}public static final void setGameNames(String[] var){Labels.initClass();gameNames=var;}
	public static final String[] getPlayerCounts(){Labels.initClass();return playerCounts;}public static final void setPlayerCounts(String[] var){Labels.initClass();playerCounts=var;}
	public static final String[] getFarmItems(){Labels.initClass();return farmItems;}public static final void setFarmItems(String[] var){Labels.initClass();farmItems=var;}
	public static final String[] getAnimalActions(){Labels.initClass();return animalActions;}public static final void setAnimalActions(String[] var){Labels.initClass();animalActions=var;}

// Runs staticInit once; other threads wait on the class monitor until it is done.
public static void initClass(){try{if(initState==2)return;
if(initThread==Thread.currentThread())return;
Class c=Loader.loadClass("bnzf.a.u",-117,0);
synchronized(c){while(initState==1)try{c.wait();}catch(InterruptedException ignored){}
if(initState==2)return;
if(initState==3)throw new Exception();
initState=1;initThread=Thread.currentThread();}
try{staticInit();}
catch(Exception e){initState=3;e.printStackTrace();}
if(initState==3){synchronized(c){initThread=null;c.notifyAll();}
throw new RuntimeException();}
synchronized(c){initState=2;c.notifyAll();}
Loader.markInitialized(72,-117,0);initThread=null;}
catch(Throwable t){throw rethrow(t);}}
/**
 * Nulls every array and resets the state to 0, so the next access runs staticInit and builds fresh
 * arrays.
 */
public static void cleanup(){gameNames=null;playerCounts=null;farmItems=null;animalActions=null;initState=0;initThread=null;}
public static void staticInit(){
// Trailing commas in array initializers add no element, so gameNames has 4 entries.
gameNames=new String[]{"Tiến lên","Phỏm","Cờ tướng","Caro",};
playerCounts=new String[]{"Solo 2 người","3 người","4 người",};
farmItems=new String[]{"Phân bón","Thuốc trừ sâu","Thuốc diệt cỏ","Thuốc bổ","Thuốc 2","Thuốc 3","Gà","Bò","Heo","Chó",};
animalActions=new String[]{"Nhảy","Nằm","Ngồi bệt","Quỳ",};
}
/**
 * 0 not started, 1 running, 2 done, 3 failed.
 */
public static int initState;
public static Thread initThread;

private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	throw (T) thrown;
}
}
