/*
 * Decodes lobby and farm packets by command number, reading each payload's fields in wire order
 * and passing the results to LobbyData or Farm. One switch in handleMessage sends commands 30 and
 * 31 to PacketRouter, 51 to 56 to LobbyData, and 60 to 74 to Farm, and ignores any other command.
 * Each case has to read exactly the fields its packet carries, in order, because every value is
 * pulled one after another from msg.reader(). An exception stops the case at the failing read, and
 * any steps already done stay done. The handler is a singleton in a public static field that
 * setInstance can replace.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.GameScreen;

import java.util.Vector;

public final class LobbyHandler implements MessageHandler {
      public static LobbyHandler instance = new LobbyHandler();
      
		public final void handleMessage(Packet msg) {
			try {
			switch (msg.command) {
			case 30:
				PacketRouter.handleVersion(msg);
				break;
			case 31:
				PacketRouter.handleInbox(msg);
				break;
			case 51:
				{
					// The count is a signed byte, so a negative value throws
					// NegativeArraySizeException, which the catch at the end prints.
					byte quantity = msg.reader().readByte();
					short[] id1 = new short[quantity];
					short[] id2 = new short[quantity];
					for(int i = 0; i < quantity; i++) {
						id1[i] = msg.reader().readShort();
						id2[i] = msg.reader().readShort();
					}
					int SI = msg.reader().readInt();
					int timeToWin = msg.reader().readInt();
					// Only the second short of each pair is passed on; the first is read so that
					// the reads that follow stay aligned.
					LobbyData.setCharacterInfo(quantity, id2, SI , timeToWin);
				}
				break;
			case 54:
				{
					short user = msg.reader().readShort();
					short result = msg.reader().readShort();
					// The length is a signed short, so a negative value throws here, before
					// setEndGame is called.
					short dataLength = msg.reader().readShort();
					byte[] data = new byte[dataLength];
					for(int i = 0; i < dataLength; i++) {
						data[i] = msg.reader().readByte();
					}
					LobbyData.setEndGame(user ,result , data);
				}
				break;
			case 55:
				{
					// Each room takes two shorts and four bytes, which is 8 bytes, so three rooms
					// follow the count as 24 bytes.
					short count = msg.reader().readShort();
					RoomInfo[] rooms = new RoomInfo[count];
					
					for (int i = 0; i < count; i++)
					{
						rooms[i] = new RoomInfo();
						rooms[i].id = msg.reader().readShort();
						rooms[i].level = msg.reader().readShort();
						rooms[i].status = msg.reader().readByte();
						rooms[i].type = msg.reader().readByte();
						rooms[i].playerCount = msg.reader().readByte();
						rooms[i].mode = msg.reader().readByte();
					}
					
					LobbyData.setRooms(count, rooms);
				}
				break;
			case 56:
				{
					short modeCount = msg.reader().readShort();
					RoomBean[] modes = new RoomBean[modeCount];
					
					for (int i = 0; i < modeCount; i++)
					{
						modes[i] = new RoomBean();
						modes[i].type = msg.reader().readByte();
						modes[i].name = msg.reader().readUTF();
						modes[i].lowerName = modes[i].name.toLowerCase();
						modes[i].ranks[0] = msg.reader().readByte();
						modes[i].ranks[1] = msg.reader().readByte();
						modes[i].minMoney = msg.reader().readShort();
						modes[i].maxMoney = msg.reader().readShort();
						modes[i].fee = msg.reader().readShort();
						modes[i].minXp = msg.reader().readShort();
						modes[i].maxXp = msg.reader().readShort();
						// The number of price shorts read comes from the length of each RoomBean's
						// prices array, so that length has to match the packet.
						for (int j = 0; j < modes[i].prices.length; j++) {
							modes[i].prices[j] = msg.reader().readShort();
						}
					}
					
					short penaltyCount = msg.reader().readShort();
					ItemPack[] penalties = new ItemPack[penaltyCount];
					for (int i = 0; i < penaltyCount; i++)
					{
						penalties[i] = new ItemPack();
						penalties[i].type = msg.reader().readByte();
						penalties[i].price = msg.reader().readShort();
						
					}
					// Player counts for modes and bonuses for penalties come in a second pass
					// after the penalty list, so both arrays must already be filled in by this
					// point.
					for (int i = 0; i < modeCount; i++) {
						modes[i].playerCount = msg.reader().readShort();
					}
					for (int i = 0; i < penaltyCount; i++) {
						penalties[i].bonus = msg.reader().readShort();
					}
					int specialCount = msg.reader().readShort();
					Vector specialRooms = new Vector();
					for (int i = 0; i < specialCount; i++) {
						Room room = new Room();
						room.type = msg.reader().readByte();
						room.name = msg.reader().readUTF();
						room.info = msg.reader().readUTF();
						room.money = msg.reader().readInt();
						room.length = msg.reader().readShort();
						room.minLevel = msg.reader().readShort();
						room.maxLevel = msg.reader().readShort();
						specialRooms.addElement(room);
					}

					
					LobbyData.setRoomMode(modeCount, modes, penalties, specialRooms);
				}
				break;
			case 60:
				{
					ItemPack pack;
					byte size = msg.reader().readByte();
					Vector history = new Vector();
					Vector equip = new Vector();
					Vector items = new Vector();
					
					for (int i = 0; i < size; i++)
					{
						pack = new ItemPack();
						pack.type = msg.reader().readByte();
						pack.quantity = msg.reader().readShort();
						// Type 101 and above goes to items and 100 or below goes to equipment, so
						// type 100 counts as equipment.
						if (pack.type > 100) {
							items.addElement(pack);
						}else {
							equip.addElement(pack);
						}
					}
					
					// The size variable is reused for the history count that follows.
					size = msg.reader().readByte();
					for (int i = 0; i < size; i++)
					{
						pack = new ItemPack();
						pack.type = msg.reader().readByte();
						pack.quantity = msg.reader().readShort();
						history.addElement(pack);
					}
					
					GameMidlet.getGameData().coins = msg.reader().readInt();
					GameMidlet.getGameData().wins = msg.reader().readByte();
					GameMidlet.getGameData().losses = msg.reader().readByte();
					Farm.getInstance();
					Farm.setInventory(equip, history ,items);
					// This runs after setInventory, and only when equipment and goods together
					// hold no entries; it then opens menu 15, refreshes the farm and closes the
					// dialog.
					if (LobbyData.getInventoryCount() == 0){
						GameScreen.getInGameMenu().open(15);
						Farm.getInstance().refresh();
						GameScreen.closeDialog();
					}
					
				}
				break;
				
			case 61:
				{
					int spriteCount;
					
					int currentTurn = msg.reader().readInt(); 
					Vector cells = new Vector();
					Vector sprites = new Vector();
					
					// A turn of -1 carries no cell or sprite data, so loadBoard receives two empty
					// vectors.
					if (currentTurn != -1) {
						int cellCount = msg.reader().readByte();
						int i;
						for (i = 0; i < cellCount; i++)
						{
							Cell cell = new Cell();
							cell.type = msg.reader().readByte();								
							// A type of -1 has no further fields, but the cell is still added so
							// that positions in the vector match cell indexes.
							if (cell.type != -1)
							{
								cell.time = msg.reader().readShort();
								// Time is scaled by 60, so a time of 5 gives 300 ticks.
								cell.ticks = cell.time * 60;
								cell.stage = msg.reader().readByte();
								cell.level = msg.reader().readByte();
								cell.needWater = msg.reader().readBoolean();
								cell.hasBug = msg.reader().readBoolean();
								cell.hasWeed = msg.reader().readBoolean();
								cells.addElement(cell);
							}
							else
							{
								cells.addElement(cell);
							}
						}

						spriteCount = msg.reader().readByte();
						// Counters are reset unless the board is in state 13
						if (!(BoardState.getState() == 13)) {
							TargetSprite.setKindBCount((byte) 0);
							TargetSprite.setKindACount((byte) 0);
							TargetSprite.setScore(0);
							ChickenSprite.setState((byte) 0);
							HeroSprite.setSpawnCount(0);
							HeroSprite.setTurnCount(0);
						}
						
						Sprite sprite;
						
						for (i = 0; i < spriteCount; i++) {
							
							byte id = msg.reader().readByte();
							// Reuse existing sprites when the count matches, otherwise rebuild them
							if (BoardState.getState() == 13 && (Farm.getSprites())
									.size() != 0 && (Farm.getSprites()).size() == spriteCount) {
								sprite = (Sprite) Farm.getSprites()
										.elementAt(i);							
							} else {
								(Farm.getSprites()).removeAllElements();

								switch (id) {
									case 50:
										// Id 50 also records its index as the current player.
										HeroSprite.setCurrentPlayerId(i);
										sprite = new HeroSprite(i);
										break;
									case 51:
										sprite = new TargetSprite(i, (byte) 51);
										break;									
									case 52:
										sprite = new TargetSprite(i, (byte) 52);
										break;
									case 53:
										sprite = new ChickenSprite(i);
										break;
									default:
										sprite = new Sprite();
										break;
								}
							}
							
							// An id of -1 carries no more fields, so the sprite just made or
							// reused is not filled in or added.
							if (id == (byte) -1) {
								continue;
							}
							
							sprite.kind = id;
							sprite.hungerTime = msg.reader().readInt();
							sprite.initHp = msg.reader().readByte();
							// This byte sits between the HP and stage fields and is read only to
							// skip it.
							msg.reader().readByte();
							sprite.stage = msg.reader().readByte();
														
							sprite.hungry = msg.reader().readBoolean();
							sprite.flags[0] = msg.reader().readBoolean();
							sprite.flags[1] = msg.reader().readBoolean();

							sprites.addElement(sprite);
						}
					}
					
					
					Farm.getInstance().loadBoard(currentTurn, cells, sprites);

				}
				break;
			case 62:
				{
					ItemPack pack;
					pack = new ItemPack();
					pack.type = msg.reader().readByte();
					// Quantity is a byte here, while command 60 reads it as a short.
					pack.quantity = msg.reader().readByte();
					int money = msg.reader().readInt();
					byte tsType = msg.reader().readByte();
					Farm.getInstance();
					Farm.addItem(pack, money, tsType);
				}
				break;
				
			case 63:
				{
					int first = msg.reader().readInt();
					int second = msg.reader().readInt();
					Farm.getInstance();
					Farm.updateBoard(first, second);
				}
				break;
			case 64:
			{
				// The leading int is read only to skip it; commands 67 and 73 do the same.
				msg.reader().readInt();
				byte action = msg.reader().readByte();
				byte cell = msg.reader().readByte();
				Farm.getInstance().doAction(action, cell);
			}
				break;
			case 65:
			{
				byte target = msg.reader().readByte();
				byte action = msg.reader().readByte();
				byte extra = -1;
				// Only actions 101 and 104 carry an extra byte; every other action passes -1.
				if (action == 101 || action == 104) {
					extra = msg.reader().readByte();
				}
				// Actions up to 103 go to cells and higher ones to animals, so 104 reads its extra
				// byte and then goes to applyAnimalAction.
				if (action <= 103) {
					Farm.getInstance();
					Farm.applyCellAction(target, action, extra);
				} else {
					Farm.getInstance();
					Farm.applyAnimalAction(target, action, extra);
				}
			}
				break;
			case 66:
			{
				byte cell = msg.reader().readByte();
				short time = msg.reader().readShort();
				Farm.getInstance();
				Farm.setCellTime(cell, time);
			}
				break;
			case 67:
			{
				msg.reader().readInt();
				Farm.getInstance().reload();
			}
				break;
			case 69:
			{
				String txtNotify = msg.reader().readUTF();
				Farm.getInstance().showMessage(txtNotify);
			}
				break;
				
			case 70:
			{
				int oldId = msg.reader().readInt();
				int newId = msg.reader().readInt();
				byte kind = msg.reader().readByte();
				Farm.getInstance();
				Farm.replaceAnimal(oldId, newId, kind);
			}
				break;
			case 71:
			{
				// Like command 62 but with no quantity field, so quantity is not set here.
				ItemPack pack = new ItemPack();
				pack.type = msg.reader().readByte();
				int money = msg.reader().readInt();
				byte tsType = msg.reader().readByte();
				Farm.getInstance();
				Farm.addItem(pack, money, tsType);
			}
				break;
			case 72:
			{
				byte cell = msg.reader().readByte();
				String txtNotify = msg.reader().readUTF();
				Farm.getInstance().showCellMessage(cell, txtNotify);
			}
				break;
			case 73:
			{
				msg.reader().readInt();
				byte animal = msg.reader().readByte();
				int time = msg.reader().readInt();
				Farm.getInstance();
				Farm.setAnimalTime(animal, time);
			}
				break;
			case 74:
			{
				byte animal = msg.reader().readByte();
				short value = msg.reader().readShort();
				Farm.getInstance();
				Farm.setAnimalValue(animal, value);
			}
				break;

			default:
				break;
			}
		} catch (Exception e) {
			// Read errors are printed and swallowed, so one bad packet does not stop later packets
			// from being handled.
			e.printStackTrace();
		}
		}
		
		public static final LobbyHandler getInstance() {
			return instance;
		}

		/**
		 * Replacing the field changes what getInstance returns, including null if null is passed.
		 */
		public static final void setInstance(final LobbyHandler aInstance) {
			instance = aInstance;
		}
		
}
