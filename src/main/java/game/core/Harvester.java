package game.core;

import runtime.Loader;

/**
 * Sprite that either heads for a random spot or gathers near the selected sprite.
 */
public final class Harvester extends AnimalBase {
	
	/**the selected sprite */
	public static int selectedId;
	public static int lastId;
	
	/**the sprites count */
	public static int spriteCount;
	
	/**the target */
	public static Point target;


	public Harvester() {
		initClass();
	}

	/**
	 * Creates a new instance of Harvester
	 * @param id id for sprite
	 */
	public Harvester(int id) {
		super(0, 0, id, (byte) 50);
		initClass();
		spriteCount++;
		this.waypoint = new Point();
		if(selectedId == id) {
			// The selected sprite starts at multiples of 4 past (312, 72); for example, randomInt
			// results of 10 and 5 give (352, 92).
			waypoint.x = homeX = x = 312 + (MathUtils.randomInt(126) << 2);
			waypoint.y = homeY = y = 72 + (MathUtils.randomInt(24) << 2);
		} else {
			resetTarget();
			// If the chosen point is invalid, it falls back to a random multiple-of-4 point past
			// (24, 48).
			if(!Board.isValid(x, y)) setDestination(new Point(24 + (MathUtils.randomInt(126) << 2), 48 + (MathUtils.randomInt(24) << 2)));
			// The home position records wherever the sprite actually ended up.
			homeX = x = waypoint.x;
			homeY = y = waypoint.y;
		}
	}

	/**Method to update this sprite in game */
	public final void update() {
		super.update();
	}

	/**Method to update this sprite's position in game */
	public final void updateMotion() {
		super.updateMotion();
		// While the selected sprite is inactive, its delay never exceeds 150.
		if(!returning && selectedId == id && delay > 150)
			delay = 150;
	}

	/**
	 * Moves toward a spot, or near the selected sprite
	 */
	public final void resetTarget() {
		if(returning || selectedId != id){
			Point goal = new Point();
			
			// Active sprites take a random spot, set state 2 and skip following.
			if(returning && Assets.getSpots().size() > 0) {
				Cell spot = (Spot)Assets.getSpots().elementAt(MathUtils.randomInt(Assets.getSpots().size()));
				goal.x = spot.x;
				goal.y = spot.y;
				state = 2;
				setDestination(goal);
				return;
			}

			// If no Harvester with the selected id is on the board, the goal stays at (0, 0).
			for(int i = 0; i < Board.getUnits().size(); i++) {
				Entity unit;
				if((unit = (Entity)Board.getUnits().elementAt(i)) instanceof Harvester && unit.id == selectedId) {
					goal = new Point(unit.x, unit.y);
					break;
				}
			}
			
			// A sprite at an invalid position wanders instead of following.
			if(!Board.isValid(x, y)) {
				wander();
			} else {
				// move to a random point near the selected sprite
				int dx = (goal.x-48) + (MathUtils.randomInt(24) << 2);
				int dy = (goal.y-48) + (MathUtils.randomInt(24) << 2);
				
				setDestination(new Point(dx, dy));
			}		
		} else {
			wander();
		}
	}
	
	public final void checkTrigger() {
		// With no spots left the sprite turns inactive; only a selected one becomes active.
		if(Assets.getSpots().size() == 0){
			returning = false;
			
		} else if(pending && !returning){
			returning = true;

		}
	}
	
	/**
	 * Collects a spot this sprite has reached
	 */
	public final void checkCollision() {
		if(pending && returning && Assets.getSpots().size() > 0) {
			for(int i = 0; i < Assets.getSpots().size(); i++){
				Cell spot = (Spot)Assets.getSpots().elementAt(i);
				int dx = MathUtils.abs(spot.x - x);
				int dy = MathUtils.abs(spot.y - y);				
				// A spot within 2 units on both axes is reached. Only the first match is
				// collected, and it is removed from both the spot list and the board cells.
				if(dx <= 2 && dy <= 2) {
					Assets.getSpots().removeElement(spot);
					Board.getCells().removeElement(spot);
					pending = false;
					returning = false;
					state = 1;
					Assets.clearTriggers();
					Assets.deliver(type - 50, id);
					break;
				}
			}
		}
		super.checkCollision();
		// Set after super.checkCollision, so this value of 100 always wins.
		cooldown = 100;
	}
	
	
	
	public static int initState;
	public static Thread initThread;
	
	public static void initClass() {
		try {
			if(initState == 2) {
				return;
			}
			if (initThread== Thread.currentThread()) {
				return;
			}
			Class lock = Loader.loadClass("bnzf.b.bt", 0xffffff8b, 1);
			synchronized(lock) {
				while(initState == 1) {
					try{
						lock.wait(); 
					}catch (InterruptedException ignored) { }
				}
				if(initState == 2)
					return;
				if(initState == 3)
					throw new Exception();
				initState = 1;
				initThread = Thread.currentThread();
			}
			try {
				// AnimalBase statics are initialized before this class's own statics.
				AnimalBase.initClass();
				staticInit();
			}
			catch(Exception exception){
				initState = 3;
				exception.printStackTrace();
			}
			if(initState == 3) {
				synchronized(lock) {
					initThread = null;
					lock.notifyAll();
				}
				throw new RuntimeException();
			}
			synchronized(lock) {
				initState = 2;
				lock.notifyAll();
			}
			Loader.markInitialized(8, 0xffffff8b, 1);
			initThread = null;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	// initialize static fields
	public static void staticInit(){
		selectedId = 0;
		lastId = 0;
		spriteCount = 0;
	}
	/**
	 * Unlike staticInit, cleanup also clears target.
	 */
	public static void cleanup(){
		selectedId = 0;
		lastId = 0;
		spriteCount = 0;
		target = null;
		initState = 0;
		initThread = null;
	}
	
	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	public static final int getSelectedId(){
		initClass();
		return selectedId;
	}
	
	public static final void setSelectedId(int selectedId){
		initClass();
		Harvester.selectedId = selectedId;
	}
	
	public static final int getLastId(){
		initClass();
		return lastId;
	}
	
	public static final void setLastId(int lastId){
		initClass();
		Harvester.lastId = lastId;
	}
	
	public static final int getSpriteCount(){
		initClass();
		return spriteCount;
	}
	
	public static final void setSpriteCount(int spriteCount){
		initClass();
		Harvester.spriteCount = spriteCount;
	}
	
	public static final Point getTarget(){
		initClass();
		return target;
	}
	
	public static final void setTarget(Point target){
		initClass();
		Harvester.target = target;
	}
	
}
