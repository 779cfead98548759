package com.ixtedor.common.swing.userdataselector;

import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

/** 可选择用户数据接口 */
public interface StandardUserDataSelector {
    /** 添加根和数据选择监听器 */
    void addSelectionListener(UserDataSelectionListener listener);
    
    /** 移走所有监听器 */
    void removeAllSelectionListener();
    
    /** 添加Key监听器 */
    void addKeyListener(KeyListener listener);
    
    /** 添加鼠标监听器 */
    void addMouseListener(MouseListener listener);
    
    /** 刷新 */
    void refresh();
}
