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
				Version.handleVersion(msg);
				break;
			case 31:
				Version.handleData(msg);
				break;
			case 51:
				{
					byte quantity = msg.reader().readByte();
					short[] id1 = new short[quantity];
					short[] id2 = new short[quantity];
					for(int i = 0; i < quantity; i++) {
						id1[i] = msg.reader().readShort();
						id2[i] = msg.reader().readShort();
					}
					int SI = msg.reader().readInt();
					int timeToWin = msg.reader().readInt();
					LobbyData.setCharacterInfo(quantity, id2, SI , timeToWin);
				}
				break;
			case 54:
				{
					short EndGame_UserName = msg.reader().readShort();
					short EndGame_Result = msg.reader().readShort();
					short numRetData = msg.reader().readShort();
					byte[] retData = new byte[numRetData];
					for(int i = 0; i < numRetData; i++) {
						retData[i] = msg.reader().readByte();
					}
					LobbyData.setEndGame(EndGame_UserName ,EndGame_Result , retData);
				}
				break;
			case 55:
				{
					short num = msg.reader().readShort();
					RoomInfo[] roomsList = new RoomInfo[num];
					
					for (int i = 0; i < num; i++)
					{
						roomsList[i] = new RoomInfo();
						roomsList[i].id = msg.reader().readShort();
						roomsList[i].level = msg.reader().readShort();
						roomsList[i].status = msg.reader().readByte();
						roomsList[i].type = msg.reader().readByte();
						roomsList[i].playerCount = msg.reader().readByte();
						roomsList[i].mode = msg.reader().readByte();
					}
					
					LobbyData.setRooms(num, roomsList);
				}
				break;
			case 56:
				{
					short normalRooms = msg.reader().readShort();
					RoomBean[] roomBeans = new RoomBean[normalRooms];
					
					for (int i = 0; i < normalRooms; i++)
					{
						roomBeans[i] = new RoomBean();
						roomBeans[i].type = msg.reader().readByte();
						roomBeans[i].name = msg.reader().readUTF();
						roomBeans[i].lowerName = roomBeans[i].name.toLowerCase();
						roomBeans[i].ranks[0] = msg.reader().readByte();
						roomBeans[i].ranks[1] = msg.reader().readByte();
						roomBeans[i].minMoney = msg.reader().readShort();
						roomBeans[i].maxMoney = msg.reader().readShort();
						roomBeans[i].fee = msg.reader().readShort();
						roomBeans[i].minXp = msg.reader().readShort();
						roomBeans[i].maxXp = msg.reader().readShort();
						for (int j = 0; j < roomBeans[i].prices.length; j++) {
							roomBeans[i].prices[j] = msg.reader().readShort();
						}
					}
					
					short penaltyRooms = msg.reader().readShort();
					ItemPack[] penaltyData = new ItemPack[penaltyRooms];
					for (int i = 0; i < penaltyRooms; i++)
					{
						penaltyData[i] = new ItemPack();
						penaltyData[i].type = msg.reader().readByte();
						penaltyData[i].price = msg.reader().readShort();
						
					}
					for (int i = 0; i < normalRooms; i++) {
						roomBeans[i].playerCount = msg.reader().readShort();
					}
					for (int i = 0; i < penaltyRooms; i++) {
						penaltyData[i].bonus = msg.reader().readShort();
					}
					int bombRooms = msg.reader().readShort();
					new StringBuffer("num: ").append(bombRooms).toString();
					Vector danhsachPhong = new Vector();
					for (int i = 0; i < bombRooms; i++) {
						Room room = new Room();
						room.type = msg.reader().readByte();
						room.name = msg.reader().readUTF();
						room.info = msg.reader().readUTF();
						room.money = msg.reader().readInt();
						room.length = msg.reader().readShort();
						room.minLevel = msg.reader().readShort();
						room.maxLevel = msg.reader().readShort();
						danhsachPhong.addElement(room);
					}

					
					LobbyData.setRoomMode(normalRooms, roomBeans, penaltyData, danhsachPhong);
				}
				break;
			case 60:
				{
					ItemPack penalty;
					byte size = msg.reader().readByte();
					Vector history = new Vector();
					Vector equip = new Vector();
					Vector item = new Vector();
					
					for (int i = 0; i < size; i++)
					{
						penalty = new ItemPack();
						penalty.type = msg.reader().readByte();
						penalty.quantity = msg.reader().readShort();
						if (penalty.type > 100) {
							item.addElement(penalty);
						}else {
							equip.addElement(penalty);
						}
					}
					
					size = msg.reader().readByte();
					for (int i = 0; i < size; i++)
					{
						penalty = new ItemPack();
						penalty.type = msg.reader().readByte();
						penalty.quantity = msg.reader().readShort();
						history.addElement(penalty);
					}
					
					GameMidlet.getGameData().coins = msg.reader().readInt();
					GameMidlet.getGameData().wins = msg.reader().readByte();
					GameMidlet.getGameData().losses = msg.reader().readByte();
					Farm.getInstance();
					Farm.setInventory(equip, history ,item);
					new StringBuffer("on inventory: ").append(LobbyData.getInventoryCount()).toString();
					if (LobbyData.getInventoryCount() == 0){
						GameScreen.getPopup().open(15);
						Farm.getInstance().refresh();
						GameScreen.closeDialog();
					}
					
				}
				break;
				
			case 61:
				{
					int numSprites;
					
					int roundCurrentTurn = msg.reader().readInt(); 
					Vector bgRect = new Vector();
					Vector asSpriteInfos = new Vector();
					
					if (roundCurrentTurn != -1) {
						int numRects = msg.reader().readByte();
						int i;
						for (i = 0; i < numRects; i++)
						{
							Cell rect = new Cell();
							rect.type = msg.reader().readByte();								
							if (rect.type != -1)
							{
								rect.time = msg.reader().readShort();
								rect.ticks = rect.time * 60;
								rect.stage = msg.reader().readByte();
								rect.level = msg.reader().readByte();
								rect.needWater = msg.reader().readBoolean();
								rect.hasBug = msg.reader().readBoolean();
								rect.hasWeed = msg.reader().readBoolean();
								bgRect.addElement(rect);
							}
							else
							{
								bgRect.addElement(rect);
							}
						}

						numSprites = msg.reader().readByte();
						// Counters are reset unless the board is in state 13
						if (!(BoardState.getState() == 13)) {
							TargetSprite.setKindBCount((byte) 0);
							TargetSprite.setKindACount((byte) 0);
							TargetSprite.setScore(0);
							ChickenSprite.setState((byte) 0);
							HeroSprite.setSpawnCount(0);
							HeroSprite.setTurnCount(0);
						}
						
						Sprite asSprite;
						
						for (i = 0; i < numSprites; i++) {
							
							byte id = msg.reader().readByte();
							new StringBuffer(String.valueOf(i)).append(" id: ").append(id).toString();
							// Reuse existing sprites when the count matches, otherwise rebuild them
							if (BoardState.getState() == 13 && (Farm.getItems())
									.size() != 0 && (Farm.getItems()).size() == numSprites) {
								asSprite = (Sprite) Farm.getItems()
										.elementAt(i);							
							} else {
								(Farm.getItems()).removeAllElements();

								switch (id) {
									case 50:
										HeroSprite.setCurrentPlayerId(i);
										asSprite = new HeroSprite(i);
										break;
									case 51:
										asSprite = new TargetSprite(i, (byte) 51);
										break;									
									case 52:
										asSprite = new TargetSprite(i, (byte) 52);
										break;
									case 53:
										asSprite = new ChickenSprite(i);
										break;
									default:
										asSprite = new Sprite();
										break;
								}
							}
							
							if (id == (byte) -1) {
								continue;
							}
							
							asSprite.kind = id;
							asSprite.hungerTime = msg.reader().readInt();
							asSprite.initHp = msg.reader().readByte();
							msg.reader().readByte();
							asSprite.stage = msg.reader().readByte();
														
							asSprite.hungry = msg.reader().readBoolean();
							asSprite.flags[0] = msg.reader().readBoolean();
							asSprite.flags[1] = msg.reader().readBoolean();
							new StringBuffer("hunger: ").append(asSprite.hungry).append("   ").append(asSprite.stage).append("    ").append(asSprite.hungerTime).append("   ").append(asSprite.flags[0]).append("   ").append(asSprite.flags[1]).toString();

							asSpriteInfos.addElement(asSprite);
						}
						new StringBuffer("numChicken animal: ").append(numSprites).append("    ").append(asSpriteInfos.size()).toString();
					}
					
					
					Farm.getInstance().loadBoard(roundCurrentTurn, bgRect, asSpriteInfos);

				}
				break;
			case 62:
				{
					ItemPack itemPac;
					itemPac = new ItemPack();
					itemPac.type = msg.reader().readByte();
					itemPac.quantity = msg.reader().readByte();
					int SI = msg.reader().readInt();
					byte TSType = msg.reader().readByte();
					Farm.getInstance();
					Farm.addItem(itemPac, SI, TSType);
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
				msg.reader().readInt();
				byte AC = msg.reader().readByte();
				byte CI = msg.reader().readByte();
				Farm.getInstance().doAction(AC, CI);
			}
				break;
			case 65:
			{
				byte target = msg.reader().readByte();
				byte action = msg.reader().readByte();
				byte extra = -1;
				if (action == 101 || action == 104) {
					extra = msg.reader().readByte();
				}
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
				int IDanimal = msg.reader().readInt();
				int IDnewAniaml = msg.reader().readInt();
				byte KindT = msg.reader().readByte();
				Farm.getInstance();
				Farm.replaceAnimal(IDanimal, IDnewAniaml, KindT);
			}
				break;
			case 71:
			{
				ItemPack itemPac = new ItemPack();
				itemPac.type = msg.reader().readByte();
				int SI = msg.reader().readInt();
				byte TSType = msg.reader().readByte();
				Farm.getInstance();
				Farm.addItem(itemPac, SI, TSType);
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
				byte TITacolba = msg.reader().readByte();
				int TI = msg.reader().readInt();
				Farm.getInstance();
				Farm.setAnimalTime(TITacolba, TI);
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
			e.printStackTrace();
		}
		}
		
		public static final LobbyHandler getInstance() {
			return instance;
		}

		public static final void setInstance(final LobbyHandler aInstance) {
			instance = aInstance;
		}
		
}
