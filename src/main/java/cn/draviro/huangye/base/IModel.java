/*
 * Storage contract for one entity type: insert-or-replace, lazy listing, lookup and deletion by
 * string id, clearing, last entry.
 */
package cn.draviro.huangye.base;

import de.greenrobot.dao.query.LazyList;

import java.util.Collection;

public interface IModel<T> {
    void insertOrReplace(T t);

    void insertOrReplaceAll(Collection<T> lists);

    LazyList<T> lazyLoadModelList();

    T getModelById(String id);

    void deleteModelById(String id);

    void deleteModelList();

    T getLastModel();
}
