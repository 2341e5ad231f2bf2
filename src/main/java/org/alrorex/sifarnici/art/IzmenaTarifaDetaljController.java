/*
 * Moves articles from one tariff to another, either all of them or only those whose codes fall in
 * a range compared as strings or as numbers. Each public promeni method copies the range bounds
 * from the panel into the form's IzmenaTarifeVO, warns when the old and new tariff ids match, asks
 * for confirmation and, on the first button, calls its private counterpart. Each private method
 * runs one UPDATE on the artikli table through the shared connection and commits in a finally
 * block. A wait dialog is shown meanwhile, and the outcome is written to the panel's message
 * field.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.artikli.IzmenaTarifeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class IzmenaTarifaDetaljController extends FormController {
	
	private IzmenaTarifaPanel frame = null;
	/**
	 * Obtained once when the controller is built and shared by all three updates; each update
	 * calls commit on it explicitly.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();

	public IzmenaTarifaDetaljController(IzmenaTarifaPanel frame ) {

		this.frame = frame;
		
	}
	
	/**
	 * Accepts every edit, so no attribute change is vetoed on this form.
	 */
	public boolean validateControl(String attributeName,Object oldValue,Object newValue) {

		return true;
	}
	
	public void createPersistentObject(ValueObject persistentObject) {
	}
	
	
	public void promeniTarifuSviArtikli() {
		// The bounds are stored on the value object here too, but the all-articles update does not
		// use them.
		IzmenaTarifeVO vo = (IzmenaTarifeVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
		vo.setPocetnaSifra(frame.getPrvaSifra());
	    vo.setKrajnjaSifra(frame.getDrugaSifra());
	    // The method returns only when this warning is closed with OK; otherwise it goes on to the
	    // confirmation.
	    if (vo.getTarifeId()==vo.getTarifeIdNovo()) {
	    	NotifyDescriptor d = new NotifyDescriptor.Message("Tarife su iste \n pokušajte ponovo !!!");
  	    	if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) return;
	    }
	    String poruka = "Promena tarifa svi artikli........: \n"+
						    "Stara tarifa............: "+"\n"+
						    "ID: "+vo.getTarifeId()+"\n"+
						    "Naziv: "+vo.getTarifeNaziv()+"\n"+
						    "Stopa: "+vo.getTarifeStopa()+"\n"+
						    "Nova tarifa............: \n"+
						    "ID: "+vo.getTarifeIdNovo()+"\n"+
						    "Naziv: "+vo.getTarifeNazivNovo()+"\n"+
						    "Stopa: "+vo.getTarifeStopaNovo()+"\n"+
						    "Menjate tarifu ?"+"\n\n";
	    // Index 0 runs the update; index 1 is the preselected default, so the dialog starts on the
	    // cancelling choice.
	    Object[] options = {"Promeni",
	                        "Prekini"};

	    int response = JOptionPane.showOptionDialog(null, 
	    											poruka,
	                                                "Promena tarife",                    
	                                                JOptionPane.YES_NO_CANCEL_OPTION,
	                                                JOptionPane.QUESTION_MESSAGE, 
	                                                null, 
	                                                options, 
	                                                options[1]);
	    // Only 0, the first button, acts; 1 and a closed dialog (-1) fall through and change
	    // nothing.
	    switch (response) {
	       case 0: izmenaTarifeSviArtikli();break;
	    }
	}
	private void izmenaTarifeSviArtikli() {
		// The text is set before the dialog is shown, so the dialog displays the current
		// operation.
		WaitDialog.setPoruka("Izmena tarife");
		WaitDialog.showDialog();
		// The value object is re-read from the form, so the ids used are those on the form when
		// the change was confirmed.
		IzmenaTarifeVO vo = (IzmenaTarifeVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
		PreparedStatement stmt = null;
		try {
		 // Moves every article still on the old tariff to the new one, whatever its code.
		 stmt = conn.prepareStatement("update artikli  set tarife_id = ?  where tarife_id = ?");
		 stmt.setInt(1,vo.getTarifeIdNovo());
		 stmt.setInt(2,vo.getTarifeId());
		 stmt.execute();
		 }
		 catch (SQLException e) {
			 // Hides the wait dialog and reports the database message; the finally block still
			 // runs before this return.
			 WaitDialog.hideDialog();
			 frame.getPoruka().setText(e.getMessage());
			 return;
		 }
		 finally {
		
			 // Runs on success and after the catch returns; closing and committing happen only
			 // when the statement was prepared, and any exception they raise is ignored.
			 try {
				   if (stmt!=null) {
					   stmt.close();
					   // commit operations...
					   conn.commit();
				   }
	      }
	      catch (SQLException ex) {
	      }
		 }
		 WaitDialog.hideDialog();
		 // Reached only when the update raised no SQLException.
		 frame.getPoruka().setText("Izmenjena tarifa svi artikli !!!");
	}
	
	/**
	 * Same flow as the all-articles variant, plus a required start code.
	 */
	public void promeniTarifuString() {
		IzmenaTarifeVO vo = (IzmenaTarifeVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
		vo.setPocetnaSifra(frame.getPrvaSifra());
	    vo.setKrajnjaSifra(frame.getDrugaSifra());
	    // Only the start code must be present; the end code is not checked here.
	    if (vo.getPocetnaSifra()==null || vo.getPocetnaSifra().length()<=0) {
	    	NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti interval sifara\n "+
	  			  													  "za promenu tarife !!!");
	  	    if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) return;
	    	
	    }
	    if (vo.getTarifeId()==vo.getTarifeIdNovo()) {
	    	NotifyDescriptor d = new NotifyDescriptor.Message("Tarife su iste \n pokušajte ponovo !!!");
  	    	if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) return;
	    	
	    }
	    String poruka = "Interval sifara artikala string.........: \n"+
	    "Poceta sifra: "+vo.getPocetnaSifra()+"\n"+
	    "Krajnja sifra: "+vo.getKrajnjaSifra()+"\n"+
	    "Stara tarifa........................: \n"+
	    "ID: "+vo.getTarifeId()+"\n"+
	    "Naziv: "+vo.getTarifeNaziv()+"\n"+
	    
	    
	    
	    //---------Stopa----------
	    
	    "Stopa: "+vo.getTarifeStopa()+"\n"+
	    
	    //---------Nova tarifa----------
	    
	    "Nova tarifa.........................: \n"+
	    "ID: "+vo.getTarifeIdNovo()+"\n"+
	    "Naziv: "+vo.getTarifeNazivNovo()+"\n"+
	    
	    "Stopa: "+vo.getTarifeStopaNovo()+"\n"+
	    "Menjate tarifu ?"+"\n\n";      
	    
	    Object[] options = {"Promeni",
	    					"Prekini"};
	    
	    int response = JOptionPane.showOptionDialog(null, 
	    											poruka,
	                                                "Promena tarife",                    
	                                                JOptionPane.YES_NO_CANCEL_OPTION,
	                                                JOptionPane.QUESTION_MESSAGE, 
	                                                null, 
	                                                options, 
	                                                options[1]);
	    switch (response) {
	       case 0: izmenaTarifeArtikliString();break;
	    }
	}
	private void izmenaTarifeArtikliString() {
		WaitDialog.setPoruka("Izmena tarife Artikli");
		WaitDialog.showDialog();
		IzmenaTarifeVO vo = (IzmenaTarifeVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
		PreparedStatement stmt = null;
		try {
		 // The column and both bounds pass through natural_sort_order with the same second
		 // argument, so all three are compared in one ordering; the bounds are inclusive, and only
		 // rows on the old tariff change.
		 stmt = conn.prepareStatement("update artikli "+
									  "set tarife_id = ? "+
									  "where natural_sort_order(artikli.sifra,13) >= natural_sort_order(?,13) "+
									  "AND natural_sort_order(artikli.sifra,13) <= natural_sort_order(?,13) "+
									  "AND tarife_id = ?"
									  );
		   
		 stmt.setInt(1,vo.getTarifeIdNovo());
		 stmt.setString(2,vo.getPocetnaSifra());			 
		 stmt.setString(3,vo.getKrajnjaSifra());
		 stmt.setInt(4,vo.getTarifeId());
		 stmt.execute();
		 }
		 catch (SQLException e) {
			 WaitDialog.hideDialog();
			 frame.getPoruka().setText(e.getMessage());
			 return;
		 }
		 finally {
		
			 try {
				   if (stmt!=null) {
					   stmt.close();
					   // commit operations...
					   conn.commit();
				   }
	      }
	      catch (SQLException ex) {
	      }
		 }
		 WaitDialog.hideDialog();
		 frame.getPoruka().setText("Izmenjena tarifa za interval artikala string!!!");
		 
	}
	
	/**
	 * Same checks and confirmation as the string variant, but the range is compared as integers.
	 */
	public void promeniTarifuNumeric() {
		IzmenaTarifeVO vo = (IzmenaTarifeVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
		vo.setPocetnaSifra(frame.getPrvaSifra());
	    vo.setKrajnjaSifra(frame.getDrugaSifra());
	    if (vo.getPocetnaSifra()==null || vo.getPocetnaSifra().length()<=0) {
	    	NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti interval sifara\n "+
	  			  													  "za promenu tarife !!!");
	  	    if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) return;
	    	
	    }
	    if (vo.getTarifeId()==vo.getTarifeIdNovo()) {
	    	NotifyDescriptor d = new NotifyDescriptor.Message("Tarife su iste \n pokušajte ponovo !!!");
  	    	if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) return;
	    	
	    }
	    String poruka = "Interval sifara artikala Numeric...........: \n"+
	    "Poceta sifra: "+vo.getPocetnaSifra()+"\n"+
	    "Krajnja sifra: "+vo.getKrajnjaSifra()+"\n"+
	    "Stara tarifa........................: \n"+
	    "ID: "+vo.getTarifeId()+"\n"+
	    "Naziv: "+vo.getTarifeNaziv()+"\n"+
	    
	    "Stopa: "+vo.getTarifeStopa()+"\n"+
	    
	    //---------Nova tarifa----------
	    
	    "Nova tarifa.........................: \n"+
	    "ID: "+vo.getTarifeIdNovo()+"\n"+
	    "Naziv: "+vo.getTarifeNazivNovo()+"\n"+
	    
	    "Stopa: "+vo.getTarifeStopaNovo()+"\n"+
	    "Menjate tarifu ?"+"\n\n";      
	    
	    Object[] options = {"Promeni",
	    					"Prekini"};
	    
	    int response = JOptionPane.showOptionDialog(null, 
	    											poruka,
	                                                "Promena tarife",                    
	                                                JOptionPane.YES_NO_CANCEL_OPTION,
	                                                JOptionPane.QUESTION_MESSAGE, 
	                                                null, 
	                                                options, 
	                                                options[1]);
	    switch (response) {
	       case 0: izmenaTarifeArtikliNumeric();  break;
	    }
	}
	private void izmenaTarifeArtikliNumeric() {
		WaitDialog.setPoruka("Izmena tarife Artikli");
		WaitDialog.showDialog();
		IzmenaTarifeVO vo = (IzmenaTarifeVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
		PreparedStatement stmt = null;
		try {
		 // Codes are converted in the database by sifra_string_to_numeric and compared with
		 // integer bounds; e.g. start "100" and end "250" update an article on the old tariff
		 // whose code converts to 150, but not one that converts to 251.
		 stmt = conn.prepareStatement("update artikli "+
									  "set tarife_id = ? "+
									  "where sifra_string_to_numeric(artikli.sifra) >= ? "+
									  "AND sifra_string_to_numeric(artikli.sifra) <= ? "+
									  "AND tarife_id = ?"
									  );
		   
		 // Both bounds must parse as int; otherwise the message line shows the error.
		 Integer intPs = Integer.parseInt(vo.getPocetnaSifra());
		 // A null or non-numeric end code makes parseInt throw NumberFormatException, which the
		 // catch below reports like a database error.
		 Integer intDs = Integer.parseInt(vo.getKrajnjaSifra());
		 stmt.setInt(1,vo.getTarifeIdNovo());
		 stmt.setInt(2,intPs);			 
		 stmt.setInt(3,intDs);
		 stmt.setInt(4,vo.getTarifeId());
		 stmt.execute();
		 }
		 catch (SQLException | NumberFormatException e) {
			 // A NumberFormatException arises after the statement was prepared, so the finally
			 // block still closes it and commits, though no update ran.
			 WaitDialog.hideDialog();
			 frame.getPoruka().setText(e.getMessage());
			 return;
		 }
		 finally {
		
			 try {
				   if (stmt!=null) {
					   stmt.close();
					   // commit operations...
					   conn.commit();
				   }
	      }
	      catch (SQLException ex) {
	      }
		 }
		 WaitDialog.hideDialog();
		 frame.getPoruka().setText("Izmenjena tarifa za interval artikala numeric!!!");
		 
	}
}
