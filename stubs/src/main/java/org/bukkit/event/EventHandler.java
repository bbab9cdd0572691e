package org.bukkit.event;

import java.lang.annotation.*;

// Paper API の代役 (stand-in)。
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
