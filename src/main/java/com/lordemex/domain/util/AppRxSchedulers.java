package com.lordemex.domain.util;

import i.a.x;

import kotlin.c0.e.l_2;

/**
 * Holds five schedulers. Only database, main and network have getters, so disk and computation
 * show up only in equals, hashCode and toString.
 */
public final class AppRxSchedulers {
    private final x computation;
    private final x database;
    private final x disk;
    private final x main;
    private final x network;

    public AppRxSchedulers(x database, x disk, x network, x main, x computation) {
        l_2.e(database, "database");
        l_2.e(disk, "disk");
        l_2.e(network, "network");
        l_2.e(main, "main");
        l_2.e(computation, "computation");
        this.database = database;
        this.disk = disk;
        this.network = network;
        this.main = main;
        this.computation = computation;
    }

    public final x getDatabase() {
        return this.database;
    }

    public final x getMain() {
        return this.main;
    }

    public final x getNetwork() {
        return this.network;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppRxSchedulers) {
                AppRxSchedulers appRxSchedulers = (AppRxSchedulers) obj;
                // Equal only when all five schedulers match pairwise.
                if (l_2.a(this.database, appRxSchedulers.database) && l_2.a(this.disk, appRxSchedulers.disk) && l_2.a(this.network, appRxSchedulers.network) && l_2.a(this.main, appRxSchedulers.main) && l_2.a(this.computation, appRxSchedulers.computation)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        x database = this.database;
        // Fields fold in constructor order with factor 31. Hashes d,k,n,m,c give
        // (((d*31+k)*31+n)*31+m)*31+c, and a null field counts as 0.
        int withDatabase = (database != null ? database.hashCode() : 0) * 31;
        x disk = this.disk;
        int withDisk = (withDatabase + (disk != null ? disk.hashCode() : 0)) * 31;
        x network = this.network;
        int withNetwork = (withDisk + (network != null ? network.hashCode() : 0)) * 31;
        x main = this.main;
        int withMain = (withNetwork + (main != null ? main.hashCode() : 0)) * 31;
        x computation = this.computation;
        return withMain + (computation != null ? computation.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AppRxSchedulers(database=" + this.database + ", disk=" + this.disk + ", network=" + this.network + ", main=" + this.main + ", computation=" + this.computation + ")";
    }
}
