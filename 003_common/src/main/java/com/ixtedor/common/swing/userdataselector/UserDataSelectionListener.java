package com.ixtedor.common.swing.userdataselector;

import com.ixtedor.common.swing.tree.RootSelectionEvent;

import java.util.EventListener;

import javax.swing.event.TreeSelectionEvent;

/** 用户数据选择监听器 */
/**
 * 指定一个样本界面要处理的事件。
 * 
 */
public interface UserDataSelectionListener extends EventListener {
    
    /** 当根节点选择改变 */
    void rootSelectionChanged(RootSelectionEvent evt);

    /** 当用户选择改变 */
    void userSelectionChanged(UserSelectionEvent evt);
    
    /** 当数据选择改变 */
    void dataSelectionChanged(DataSelectionEvent evt);
    
    /** 任何节点选择改变 */
    void selectionChanged(TreeSelectionEvent evt);
    
    
}
