// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.adm.runtime.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface AdmGenerated {
    String encoding() default "";

    String compatLevel();

    String admVersion();

    String date();

    String buildInfo();
}
