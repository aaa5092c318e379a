/*
 * Loads every key-value entry of the last account and keeps only the profile-picture entries,
 * keyed by the picture id that StorageUrls extracts from each key. The credentials service returns
 * a list of maps; each map is walked synchronously and its matches are merged into one HashMap, so
 * a later map overrides an earlier one for the same id. With no account it emits null instead of a
 * map, and a null list gives an empty map.
 */
package com.lordemex.domain.account.tasks;

import android.text.TextUtils;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.useCases.account.utils.StorageUrls;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class AccountKvsLoader implements UseCase<Map<String, String>> {
    @Override
    public Observable<Map<String, String>> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account != null) {
            return account.getCredentialsService()
                    .getAllKvsValuesForAccount()
                    .map(kvs -> {
                        Map<String, String> result = new HashMap<>();
                        if (kvs != null) {
                            for (int i = 0, size = kvs.size(); i < size; i++) {
                                Observable.from(kvs.get(i).entrySet()).forEach(entry -> {
                                    String value = entry.getValue();
                                    // Empty values and the literal "deleted" are skipped, so a
                                    // picture marked that way never reaches the result.
                                    if (StorageUrls.isProfilePicture(entry.getKey()) &&
                                        !TextUtils.isEmpty(value) &&
                                        !"deleted".equals(value)) {
                                        result.put(StorageUrls.extractProfilePictureId(entry.getKey()), value);
                                    }
                                });
                            }
                        }
                        return result;
                    })
                    .compose(RxUtils.applySchedulers());
        }
        return Observable.just(null);
    }
}
