/*
 * Do-nothing CounterButtonListener: mouseClicked returns false, the update hooks are empty and
 * canAddPoint always returns OK.
 */
package com.ixtedor.counter.event;

import com.ixtedor.counter.validator.PointAddingStatusEnum;

public class CounterButtonAdapter implements CounterButtonListener
{

    public boolean mouseClicked()
    {
        return false;
    }

    public void counterUpdated()
    {
    }

    public void updateButtonsPercentage()
    {
    }

    public PointAddingStatusEnum canAddPoint()
    {
        return PointAddingStatusEnum.OK;
    }
}
