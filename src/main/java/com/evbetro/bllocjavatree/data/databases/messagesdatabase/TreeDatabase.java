package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import persistence.PackageInfo2;

abstract class TreeDatabase extends PackageInfo2 {
  public static TreeDatabase instance;
  
  public TreeDatabase() {}
  
  public abstract MessageDao messageDao();
}
