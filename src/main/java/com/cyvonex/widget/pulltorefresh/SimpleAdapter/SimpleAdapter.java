/*
 * Single-layout form of MultiTypeAdapter. Every position reports view type 0, and every view type
 * resolves to layoutId. bindItem casts each item to T before passing it to bindTypedItem.
 * Subclasses set layoutId before inflation and implement bindTypedItem.
 */
package com.cyvonex.widget.pulltorefresh.SimpleAdapter;

import android.view.ViewGroup;

/*
 * 单一布局的adapter
 *
 * 用法：1. 父类不能直接new实例出来
 * 2. 子类实现bindTypedItem绑定具体类型的数据
 *
 * */
public abstract class SimpleAdapter<T> extends MultiTypeAdapter {
    //动态设置layid
    public int layoutId;
    //抽象方法供使用的子类重载 根据contentItem 最核心的点
    public abstract void bindTypedItem(ViewHolder holder, T contentItem);
    //采用模板方法的设计模式，这里采用方法的复写，也可以继承
    @Override
    public int resolveViewType(int viewType) {
        return layoutId;
    }
    //这里的contentItem依旧是object类型，转化为子类的类型T后传给bindTypedItem
    @Override
    public void bindItem(ViewHolder holder, int viewType, Object contentItem) {
        // The cast is unchecked, so an item of the wrong type throws ClassCastException when the
        // subclass's bindTypedItem is entered, not on this line.
        bindTypedItem(holder, (T) contentItem);
    }

    //这里的viewtype对于一个具体的adapter来说也是不用管的，就是简单的实现一个id
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

}
