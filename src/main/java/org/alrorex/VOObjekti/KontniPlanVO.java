package org.alrorex.VOObjekti;

/** The empty account the detail form shows when the grid has no rows left: the detail form's attributes. */
public class KontniPlanVO extends KontniPlanDetaljVO {
}
