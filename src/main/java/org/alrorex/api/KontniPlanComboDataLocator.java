/*
 * Feeds the account combo from kontni_plan. Each row becomes a KontniPlanLookupVO whose konto_id
 * is read as a string, ordered by that id, through Citanje.lista on the shared connection.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.KontniPlanLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Konta kontnog plana (tabela kontni_plan) za combo konta.
 */
public class KontniPlanComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT kontni_plan.konto_id, kontni_plan.naziv FROM kontni_plan ORDER BY kontni_plan.konto_id",
                rset -> {
                    KontniPlanLookupVO vo = new KontniPlanLookupVO();
                    vo.setKontoId(rset.getString(1));
                    vo.setNazivKonta(rset.getString(2));
                    return vo;
                });
    }
}
