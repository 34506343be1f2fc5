/*
 * Decodes lobby and farm-board packets and passes the values on. List data goes to LobbyData,
 * which refreshes ListMenu, player totals go to GameMidlet's GameData, and board contents and
 * events go to BoardScreen. onMessage switches on the packet id and reads every field from
 * packet.reader() in stream order, so a read out of place shifts every later field. A single
 * handler is built by initStatics under a once-only initClass guard and reached through
 * getInstance.
 */
package game.core;

import game.main.GameMidlet;
import game.main.GameScreen;

import java.util.Vector;

import runtime.Loader;

public final class LobbyHandler implements PacketListener
{

    public LobbyHandler()
    {
        // initStatics builds a LobbyHandler on the initialising thread, so this nested initClass
        // returns through the initThread check instead of waiting on its own state 1.
        initClass();
    }

    public final void onMessage(Message packet)
    {
        try
        {
            switch(packet.id)
            {
            case 51:
                // The count is a signed byte, so a value above 127 reads negative; the array
                // allocation then throws and the catch below ends the message with nothing
                // applied.
                byte roomCount = packet.reader().readByte();
                short ids[] = new short[roomCount];
                short counts[] = new short[roomCount];
                for(int i = 0; i < roomCount; i++)
                {
                    // Room ids are read only to move past them. Counts are kept by position, and
                    // ListMenu indexes them with a table's roomId.
                    ids[i] = packet.reader().readShort();
                    counts[i] = packet.reader().readShort();
                }

                // Java evaluates the arguments left to right, so the first trailing int is the
                // online count and the second is the total.
                LobbyData.applyRoomCounts(roomCount, counts, packet.reader().readInt(), packet.reader().readInt());
                break;

            case 54:
                short room = packet.reader().readShort();
                short table = packet.reader().readShort();
                // A negative length throws when the array is made; the bytes are then copied one
                // readByte at a time.
                short dataLength = packet.reader().readShort();
                byte data[] = new byte[dataLength];
                for(int i = 0; i < dataLength; i++)
                    data[i] = packet.reader().readByte();

                LobbyData.applyRoomData(room, table, data);
                break;

            case 55:
                // Each table takes eight bytes: shorts for room and table, then bytes for kind,
                // seated count, size index and lock flag.
                short tableCount = packet.reader().readShort();
                TableEntry tables[] = new TableEntry[tableCount];
                for(int i = 0; i < tableCount; i++)
                {
                    tables[i] = new TableEntry();
                    tables[i].roomId = packet.reader().readShort();
                    tables[i].tableId = packet.reader().readShort();
                    tables[i].kind = packet.reader().readByte();
                    tables[i].seated = packet.reader().readByte();
                    tables[i].size = packet.reader().readByte();
                    tables[i].locked = packet.reader().readByte();
                }

                LobbyData.applyTables(tableCount, tables);
                break;

            case 56:
                // Message 56 interleaves its sections: all types, then every item's id and
                // quantity, then one offsetY per type, then one cost per item, then the players.
                // The later loops fill objects made earlier, so they depend on typeCount and
                // itemCount as read.
                short typeCount = packet.reader().readShort();
                RoomType types[] = new RoomType[typeCount];
                for(int i = 0; i < typeCount; i++)
                {
                    types[i] = new RoomType();
                    types[i].id = packet.reader().readByte();
                    types[i].name = packet.reader().readUTF();
                    types[i].lowerName = types[i].name.toLowerCase();
                    types[i].size[0] = packet.reader().readByte();
                    types[i].size[1] = packet.reader().readByte();
                    types[i].width = packet.reader().readShort();
                    types[i].height = packet.reader().readShort();
                    types[i].offsetX = packet.reader().readShort();
                    types[i].pivotX = packet.reader().readShort();
                    types[i].pivotY = packet.reader().readShort();
                    // The number of prices read is the length of a new RoomType's prices array,
                    // not a count from the packet.
                    for(int j = 0; j < types[i].prices.length; j++)
                        types[i].prices[j] = packet.reader().readShort();

                }

                short itemCount = packet.reader().readShort();
                ItemData items[] = new ItemData[itemCount];
                for(int i = 0; i < itemCount; i++)
                {
                    items[i] = new ItemData();
                    items[i].id = packet.reader().readByte();
                    items[i].quantity = packet.reader().readShort();
                }

                for(int i = 0; i < typeCount; i++)
                    types[i].offsetY = packet.reader().readShort();

                for(int i = 0; i < itemCount; i++)
                    items[i].cost = packet.reader().readShort();

                short playerCount = packet.reader().readShort();
                (new StringBuffer("num: ")).append(playerCount).toString();
                Vector players = new Vector();
                for(int i = 0; i < playerCount; i++)
                {
                    // Each player is a kind byte, two UTF strings, an int, then three shorts for
                    // level and position.
                    PlayerData player = new PlayerData();
                    player.kind = packet.reader().readByte();
                    player.name = packet.reader().readUTF();
                    player.description = packet.reader().readUTF();
                    player.value = packet.reader().readInt();
                    player.level = packet.reader().readShort();
                    player.x = packet.reader().readShort();
                    player.y = packet.reader().readShort();
                    players.addElement(player);
                }

                LobbyData.applyRoomTypes(typeCount, types, items, players);
                break;

            case 60:
                // Owned items are an id byte and an amount short. Because a byte tops out at 127,
                // the test below puts only ids 101 to 127 in the special list.
                byte ownedCount = packet.reader().readByte();
                Vector ownedItems = new Vector();
                Vector specialItems = new Vector();
                for(int i = 0; i < ownedCount; i++)
                {
                    ItemData item = new ItemData();
                    item.id = packet.reader().readByte();
                    item.amount = packet.reader().readShort();
                    // ids above 100 are kept apart from the ordinary items
                    if(item.id > 100)
                        specialItems.addElement(item);
                    else
                        ownedItems.addElement(item);
                }

                byte extraCount = packet.reader().readByte();
                Vector extraItems = new Vector();
                for(int i = 0; i < extraCount; i++)
                {
                    ItemData item = new ItemData();
                    item.id = packet.reader().readByte();
                    item.amount = packet.reader().readShort();
                    extraItems.addElement(item);
                }

                // Money, level and rank go straight into the shared GameData before the board
                // loads the three lists.
                GameMidlet.getGameData().money = packet.reader().readInt();
                GameMidlet.getGameData().level = packet.reader().readByte();
                GameMidlet.getGameData().rank = packet.reader().readByte();
                BoardScreen.getInstance();
                BoardScreen.loadInventory(ownedItems, extraItems, specialItems);
                (new StringBuffer("on inventory: ")).append(LobbyData.getInventoryCount()).toString();
                // When the inventory count is 0 after loading, the menu is opened with 15, the
                // board refreshed and the dialog hidden.
                if(LobbyData.getInventoryCount() == 0)
                {
                    GameScreen.getMenu().open(15);
                    BoardScreen.getInstance().refresh();
                    GameScreen.hideDialog();
                }
                break;

            case 61:
                int boardId = packet.reader().readInt();
                Vector slots = new Vector();
                Vector boardAnimals = new Vector();
                // A board id of -1 carries no slot or animal data, so updateObjects receives two
                // empty vectors.
                if(boardId != -1)
                {
                    byte slotCount = packet.reader().readByte();
                    for(int i = 0; i < slotCount; i++)
                    {
                        SlotData slot = new SlotData();
                        slot.slotType = packet.reader().readByte();
                        // A type -1 slot has no further fields; other slots carry minutes, rank,
                        // level and three flags.
                        if(slot.slotType == -1)
                        {
                            slots.addElement(slot);
                        } else
                        {
                            slot.minutes = packet.reader().readShort();
                            // The timer is in seconds: 5 minutes gives 300.
                            slot.timer = slot.minutes * 60;
                            slot.rank = packet.reader().readByte();
                            slot.level = packet.reader().readByte();
                            slot.locked = packet.reader().readBoolean();
                            slot.active = packet.reader().readBoolean();
                            slot.visible = packet.reader().readBoolean();
                            slots.addElement(slot);
                        }
                    }

                    byte boardAnimalCount = packet.reader().readByte();
                    int counter = 0;
                    // Outside state 13, the Npc, RewardAnimal and Harvester counters restart from
                    // zero before objects are made.
                    if(Board.getState() != 13)
                    {
                        Npc.count51 = 0;
                        Npc.count52 = 0;
                        Npc.counter = 0;
                        RewardAnimal.setCount((byte)0);
                        Harvester.setSpriteCount(0);
                        Harvester.setLastId(0);
                    }
                    for(int i = 0; i < boardAnimalCount; i++)
                    {
                        byte kind = packet.reader().readByte();
                        (new StringBuffer(String.valueOf(i))).append(" id: ").append(kind).toString();
                        AnimalBase animal;
                        // in state 13 the existing board objects are reused when the count matches
                        if(Board.getState() == 13 && BoardScreen.getBoardItems().size() != 0 && BoardScreen.getBoardItems().size() == boardAnimalCount)
                        {
                            // Reuse assumes the list order matches the packet order, element i for
                            // animal i.
                            animal = (AnimalBase)BoardScreen.getBoardItems().elementAt(i);
                        } else
                        {
                            BoardScreen.getBoardItems().removeAllElements();
                            // Kind minus 50 picks the class: 50 a Harvester that also becomes the
                            // selected id, 51 or 52 an Npc of that kind, 53 a RewardAnimal, and
                            // anything else a plain AnimalBase.
                            switch(kind - 50)
                            {
                            case 0:
                                Harvester.setSelectedId(i);
                                animal = new Harvester(i);
                                break;

                            case 1:
                                animal = new Npc(i, (byte)51);
                                break;

                            case 2:
                                animal = new Npc(i, (byte)52);
                                break;

                            case 3:
                                animal = new RewardAnimal(i);
                                break;

                            default:
                                animal = new AnimalBase();
                                break;
                            }
                        }
                        // Kind -1 still gets an object, but no fields are read and it is not
                        // added, so boardAnimals can be shorter than the count.
                        if(kind != -1)
                        {
                            animal.type = kind;
                            animal.value = packet.reader().readInt();
                            animal.stage = packet.reader().readByte();
                            // One byte between stage and mood is read and dropped.
                            packet.reader().readByte();
                            animal.mood = packet.reader().readByte();
                            animal.hungry = packet.reader().readBoolean();
                            animal.flags[0] = packet.reader().readBoolean();
                            animal.flags[1] = packet.reader().readBoolean();
                            (new StringBuffer("hunger: ")).append(animal.hungry).append("   ").append(animal.mood).append("    ").append(animal.value).append("   ").append(animal.flags[0]).append("   ").append(animal.flags[1]).toString();
                            boardAnimals.addElement(animal);
                        }
                    }

                    (new StringBuffer("numChicken animal: ")).append(boardAnimalCount).append("    ").append(boardAnimals.size()).toString();
                }
                BoardScreen.getInstance().updateObjects(boardId, slots, boardAnimals);
                break;

            case 62:
                ItemData eventItem = new ItemData();
                eventItem.id = packet.reader().readByte();
                // The amount is read as a byte here, unlike the short used in message 60.
                eventItem.amount = packet.reader().readByte();
                int eventValue = packet.reader().readInt();
                byte eventType = packet.reader().readByte();
                BoardScreen.getInstance();
                BoardScreen.showItemEvent(eventItem, eventValue, eventType);
                break;

            case 63:
                int statId = packet.reader().readInt();
                int statValue = packet.reader().readInt();
                BoardScreen.getInstance();
                BoardScreen.applyStat(statId, statValue);
                break;

            case 64:
                packet.reader().readInt();
                byte statusFirst = packet.reader().readByte();
                byte statusSecond = packet.reader().readByte();
                BoardScreen.getInstance().updateStatus(statusFirst, statusSecond);
                break;

            case 65:
                byte playerId = packet.reader().readByte();
                byte eventCode = packet.reader().readByte();
                byte eventArg = -1;
                // Only codes 101 and 104 carry an argument byte; other codes keep -1. Codes up to
                // 103 go to showPlayerEvent, so 101 reads an argument and goes there, while 104
                // reads one and goes to showOtherEvent.
                if(eventCode == 101 || eventCode == 104)
                    eventArg = packet.reader().readByte();
                if(eventCode <= 103)
                {
                    BoardScreen.getInstance();
                    BoardScreen.showPlayerEvent(playerId, eventCode, eventArg);
                } else
                {
                    BoardScreen.getInstance();
                    BoardScreen.showOtherEvent(playerId, eventCode, eventArg);
                }
                break;

            case 66:
                byte slotIndex = packet.reader().readByte();
                short slotValue = packet.reader().readShort();
                BoardScreen.getInstance();
                BoardScreen.refreshSlot(slotIndex, slotValue);
                break;

            case 67:
                packet.reader().readInt();
                BoardScreen.getInstance().clearBoard();
                break;

            case 69:
                String notice = packet.reader().readUTF();
                BoardScreen.getInstance().showNotice(notice);
                break;

            case 70:
                int markerX = packet.reader().readInt();
                int markerY = packet.reader().readInt();
                byte markerType = packet.reader().readByte();
                BoardScreen.getInstance();
                BoardScreen.addMarker(markerX, markerY, markerType);
                break;

            case 71:
                ItemData giftItem = new ItemData();
                // Message 71 has no amount field, so amount keeps its default 0 and the gift
                // shares showItemEvent with message 62.
                giftItem.id = packet.reader().readByte();
                int giftValue = packet.reader().readInt();
                byte giftType = packet.reader().readByte();
                BoardScreen.getInstance();
                BoardScreen.showItemEvent(giftItem, giftValue, giftType);
                break;

            case 72:
                byte nameIndex = packet.reader().readByte();
                String name = packet.reader().readUTF();
                BoardScreen.getInstance().updateName(nameIndex, name);
                break;

            case 73:
                packet.reader().readInt();
                byte gainType = packet.reader().readByte();
                int gainAmount = packet.reader().readInt();
                BoardScreen.getInstance();
                BoardScreen.applyGain(gainType, gainAmount);
                break;

            case 74:
                byte hitIndex = packet.reader().readByte();
                short hitAmount = packet.reader().readShort();
                BoardScreen.getInstance();
                BoardScreen.applyHit(hitIndex, hitAmount);
                break;

            case 30:
                PacketDispatcher.handleNotice(packet);
                break;

            case 31:
                PacketDispatcher.handleMail(packet);
                break;

            case 75:
                // The first int goes through addMoney, then money is overwritten by the second, so
                // the stored balance ends as the second value.
                GameMidlet.getGameData().addMoney(packet.reader().readInt());
                GameMidlet.getGameData().money = packet.reader().readInt();
                GameScreen.showMessage("\u0110\u00e3 chuy\u1ec3n ti\u1ec1n th\u00e0nh c\u00f4ng.");
                break;

            default:
                break;
            }
        }
        catch(Exception exception)
        {
            // Most cases read every field before applying, so a failure there applies nothing.
            // Cases 60 and 61 change GameData or board counters before their last reads.
            exception.printStackTrace();
        }
    }

    public static final LobbyHandler getInstance()
    {
        // Initialisation runs first, so the first call builds the handler; after that this returns
        // whatever setInstance stored last.
        initClass();
        return instance;
    }

    public static final void setInstance(LobbyHandler handler)
    {
        initClass();
        instance = handler;
    }

    public static void initStatics()
    {
        instance = new LobbyHandler();
    }

    // Runs the static initialisation once, waiting while another thread is running it.
    public static void initClass()
    {
        try
        {
            if(state == 2)
                return;
            if(initThread == Thread.currentThread())
                return;
            // The class returned by Loader.loadClass is the monitor for all waiting and notifying.
            Class lock = Loader.loadClass("bnzf.b.dv", -117, 1);
            synchronized(lock)
            {
                // Other threads sleep until the running thread sets 2 or 3; interrupts are ignored
                // and the wait resumes.
                while(state == 1) 
                    try
                    {
                        lock.wait();
                    }
                    catch(InterruptedException ignored) { }
                if(state == 2)
                    return;
                // After a past failure, each call that gets here fails until cleanup; the plain
                // Exception leaves through rethrow.
                if(state == 3)
                    throw new Exception();
                state = 1;
                initThread = Thread.currentThread();
            }
            try
            {
                // Runs outside the lock while state 1 is held, so only one thread constructs the
                // handler.
                initStatics();
            }
            catch(Exception exception)
            {
                state = 3;
                exception.printStackTrace();
            }
            // On failure, waiters are woken to find state 3, and this call throws a
            // RuntimeException.
            if(state == 3)
            {
                synchronized(lock)
                {
                    initThread = null;
                    lock.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized(lock)
            {
                state = 2;
                lock.notifyAll();
            }
            Loader.markInitialized(27, -117, 1);
            // Cleared after state 2 is published; later calls take the fast path.
            initThread = null;
        }
        catch(Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public static void cleanup()
    {
        instance = null;
        // Back to state 0, so the next getInstance builds a fresh handler.
        state = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast is erased, so the throwable is rethrown unchanged without a throws clause.
        throw (T)thrown;
    }

    public static int state;
    public static Thread initThread;
    public static LobbyHandler instance;

}
