package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import androidx.room.RoomDatabase;

public abstract class TreeDatabase extends RoomDatabase {
  public static TreeDatabase instance;
  
  public TreeDatabase() {}
  
  public abstract MessageDao messageDao();
}
