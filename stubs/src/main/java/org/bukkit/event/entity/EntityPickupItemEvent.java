/*
 * Holds only the entity and the item; unlike Paper's event, this one cannot be cancelled.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;

// Paper API の代役 (stand-in)。
public class EntityPickupItemEvent extends Event {
    private final Entity entity;
    private final Item item;

    public EntityPickupItemEvent(Entity entity, Item item) {
        this.entity = entity;
        this.item = item;
    }

    public Entity getEntity() { return entity; }
    public Item getItem() { return item; }
}
