package com.ixtedor.counter.event;

import com.ixtedor.counter.validator.PointAddingStatusEnum;

/**
 * CounterButtonListener - interface for counter button events
 */
public interface CounterButtonListener
{

    /**
     * Counter data handler.
     *
     * @return boolean
     */
    public boolean mouseClicked();

    /**
     * Handler counter updated event.
     */
    public void counterUpdated();

    /**
     * Update buttons percentage.
     */
    public void updateButtonsPercentage();

    /**
     * Handler for controller asking for permission to add a point
     *
     * @return PointAddingStatusEnum
     */
    public PointAddingStatusEnum canAddPoint();
}
