/*
 * Value holder for five RxJava schedulers, one for each kind of work. It is passed to the
 * configurable helpers in RxSchedulersKt, which subscribe on network and observe on main. Only
 * database, main and network are exposed through getters. Two instances are equal when all five
 * schedulers are pairwise equal.
 */
package com.lordemex.domain.util;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

public final class AppRxSchedulers {
    private final Scheduler computation;
    private final Scheduler database;
    private final Scheduler disk;
    private final Scheduler main;
    private final Scheduler network;

    /**
     * All five arguments are required. The null checks run in parameter order, so the first null
     * argument is the one named in the failure.
     */
    public AppRxSchedulers(Scheduler database, Scheduler disk, Scheduler network, Scheduler main, Scheduler computation) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(disk, "disk");
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(main, "main");
        Intrinsics.checkNotNullParameter(computation, "computation");
        this.database = database;
        this.disk = disk;
        this.network = network;
        this.main = main;
        this.computation = computation;
    }

    public final Scheduler getDatabase() {
        return this.database;
    }

    public final Scheduler getMain() {
        return this.main;
    }

    public final Scheduler getNetwork() {
        return this.network;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity gives true at once. Otherwise the other object must be an AppRxSchedulers whose
        // five schedulers each compare equal through the null-tolerant Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof AppRxSchedulers) {
                AppRxSchedulers appRxSchedulers = (AppRxSchedulers) obj;
                if (Intrinsics.areEqual(this.database, appRxSchedulers.database) && Intrinsics.areEqual(this.disk, appRxSchedulers.disk) && Intrinsics.areEqual(this.network, appRxSchedulers.network) && Intrinsics.areEqual(this.main, appRxSchedulers.main) && Intrinsics.areEqual(this.computation, appRxSchedulers.computation)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five hashes in field order as
        // (((database*31+disk)*31+network)*31+main)*31+computation, so the same schedulers in
        // different slots usually hash differently. int overflow simply wraps around.
        Scheduler database = this.database;
        int withDatabase = (database != null ? database.hashCode() : 0) * 31;
        Scheduler disk = this.disk;
        int withDisk = (withDatabase + (disk != null ? disk.hashCode() : 0)) * 31;
        Scheduler network = this.network;
        int withNetwork = (withDisk + (network != null ? network.hashCode() : 0)) * 31;
        Scheduler main = this.main;
        int withMain = (withNetwork + (main != null ? main.hashCode() : 0)) * 31;
        Scheduler computation = this.computation;
        return withMain + (computation != null ? computation.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AppRxSchedulers(database=" + this.database + ", disk=" + this.disk + ", network=" + this.network + ", main=" + this.main + ", computation=" + this.computation + ")";
    }
}
