package com.evbetro.bllocjavatree.data.databases.conversations;

import Fj.l_2;

import sj.B_2;

public final class TagRelationFetcher implements l_2 {
    public final DrawerDao dao;

    public TagRelationFetcher(DrawerDao drawerDao) {
        this.dao = drawerDao;
    }

    @Override
    public final Object invoke(Object obj) {
        u.l_2 map = (u.l_2) obj;
        this.dao.fetchTagRelationship(map);
        return B_2.a;
    }
}
