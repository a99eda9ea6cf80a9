package sge.component;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import sge.CollectionUtils;
import sge.Command;
import sge.SGEException;
import sge.event.EReceiver;
import sge.event.EReceiverHolder;
import sge.event.ESource;
import sge.event.ETransmitter;

/**
 * Simple extensión del <code>DefaultEnvComponent</code> empleado para
 * conectar un receptor de eventos a los <code>ETransmitter</code>
 * de un <code>ESource</code>.
 * <p>En especial, se preocupa por mantener la bijección entre las
 * entradas de <code>ETransmitter</code>
 * y las transmisiones de tipos de eventos.
 */
public class EReceiverComponent extends DefaultEnvComponent implements EReceiverHolder {

    /**
     * Capas con las que ha de recibirse cada tipo. 
     */
    private final Map<Class<?>,Integer> receiveMap = new HashMap<Class<?>,Integer> ();
    
    /**
     * Entradas al <code>EReceiver</code>, por las cuales recibe los eventos.
     */
    private final Map<Class<?>,ETransmitter> transmitterMap = new HashMap<Class<?>,ETransmitter> ();

    /**
     * Elemento utilizado para recibir los eventos.
     */
    private EReceiver eReceiver;

    //--- Setup/TearDown ---//
    
    private class ActivateAllTransmitters implements Command {
        
        /**
         * For each type being received, opens a transmitter from the ESource and points it at the
         * EReceiver.
         */
        public void invoke () {
            for (Class<?> type : receiveMap.keySet()) {
                activateTransmitter (type);
            }
        }
        
    }

    private class RemoveAllTransmitters implements Command {

        /**
         * Closes the transmitter for every type, leaving transmitterMap empty.
         */
        public void invoke () {
            for (Class<?> type : receiveMap.keySet()) {
                removeTransmitter (type);
            }
        }
        
    }
    
    //------------------------------//
    
    //- Initialization -// 

    /**
     * Inicializa este <code>EReceiverComponent</code> de modo que los
     * eventos recibidos se envíen al <code>EReceiver</code> dado.
     */
    public EReceiverComponent (EReceiver eReceiver) {
        super ();
        addDependency (ESource.class);
        setEReceiver(eReceiver);
        // Transmitters are opened only after the dependency check has run, and closed before the
        // component leaves ACTIVE.
        appendToBoth (new ActivateAllTransmitters ());
        prependToBoth (new RemoveAllTransmitters ());
    }

    /**
     * Inicializa este <code>EReceiverComponent</code>. El EReceiver debe
     * ser establecido luego mediante <code>setEReceiver(EReceiver eReceiver)</code>.
     */
    public EReceiverComponent () {
        // The receiver is null until setEReceiver is called; it must be set before the component
        // becomes ACTIVE.
        this (null);
    }

    //--- Access ---//
    
    //- Receive Layer -//
    
    /**
     * Devuelve el mapa identificador de tipos - capas
     * con el cual se configura este <code>EReceiverComponent</code>.
     * Este mapa también informa exactamente los tipos de mensajes
     * que recibe.
     * <p>El mapa devuelto no es modificable.
     */
    public Map<Class<?>,Integer> getReceiveMap () {
        return Collections.unmodifiableMap(receiveMap);
    }

    /**
     * Devuelve la capa utilizada para recibir un tipo.
     * @pre receiveMap.containsKey(type)
     * @ret receiveMap.get(type)
     */
    public int getReceiveLayer (Class<?> type)
    {
        // Unboxing the value throws NullPointerException when the type is not received.
        return receiveMap.get(type);
    }

    /**
     * Establece la capa utilizada para recibir un tipo.
     * @pre receiveMap.containsKey(type)
     * @chg getReceiveMap () es modificado
     */
    public void setReceiveLayer (Class<?> type, int layer) {
    	// Removal checks that the type is present, so this cannot add a new type; while ACTIVE it
    	// closes and reopens the transmitter.
    	removeReceiveType (type);
    	addReceiveType (type, layer);
    }

    /**
     * Starts receiving a type with the specified layer.
     * @pre !receiveMap.containsKey(type)
     * @chg getReceiveMap ()
     * @chg transmitterMap
     * @post receiveMap.get(type) == layer
     */
    public void addReceiveType (Class<?> type, int layer) throws SGEException {
    	CollectionUtils.checkNotContained (receiveMap.keySet (), type);
    	assert !receiveMap.containsKey (type);
    	assert !transmitterMap.containsKey (type);
        receiveMap.put (type, layer);
        // While ACTIVE, the transmitter is opened at once; otherwise the next start or activate
        // opens it.
        if (getState() == State.ACTIVE) {
	        activateTransmitter (type);
        } else {
        	// Outside ACTIVE no transmitters exist, because they are opened on start and activate
        	// and closed on exit and suspend.
        	assert transmitterMap.isEmpty ();
        }
        assert receiveMap.containsKey (type);
        assert receiveMap.get (type).intValue () == layer;
    }
    
    /**
     * Starts receiving a type in the standard layer (0).
     */
    public void addReceiveType (Class<?> type) throws SGEException {
    	addReceiveType (type, ESource.DEFAULT_LAYER);
    }
    
    /**
     * Removes the specified type from this <code>EReceiverComponent</code>.
     * @pre receiveMap.containsKey(type)
     * @chg getReceiveMap ()
     * @chg transmitterMap
     * @post !getReceiveMap ().containsKey(type)
     */
    public void removeReceiveType (Class<?> type) throws SGEException {
    	CollectionUtils.checkContained (receiveMap.keySet (), type);
    	assert receiveMap.containsKey (type);
        // The transmitter is closed before the map entry is removed, since removeTransmitter
        // requires the entry.
        if (getState() == State.ACTIVE) {
	        removeTransmitter (type);
        } else {
        	assert transmitterMap.isEmpty ();
        }
        assert receiveMap.containsKey (type);
    	assert !transmitterMap.containsKey (type);
        receiveMap.remove (type);
        assert !receiveMap.containsKey (type);
    	assert !transmitterMap.containsKey (type);
    }
    
    //- ESource -//
    
    public ESource getESource () {
		return (ESource) get (ESource.class);
	}
    
    //------------//

    private void activateTransmitter (Class<?> type) {
        assert receiveMap.containsKey (type);
        assert !transmitterMap.containsKey (type);
        Integer layer = receiveMap.get (type);
        // getESource uses get, so this only works while ACTIVE.
        ETransmitter trans = getESource().getTransmitter (type, layer);
        // The EReceiver is read now, so changing it later does not affect transmitters that are
        // already open.
        trans.setEReceiver(getEReceiver ());
        transmitterMap.put(type, trans);
    	assert receiveMap.containsKey (type);
        assert transmitterMap.containsKey (type);
    }
    
    private void removeTransmitter (Class<?> type) {
        assert receiveMap.containsKey (type);
        assert transmitterMap.containsKey (type);
        ETransmitter trans = transmitterMap.remove (type);
        // The entry is removed from the map before closing, so the map no longer holds it even if
        // close throws.
        trans.close ();
    	assert receiveMap.containsKey (type);
        assert !transmitterMap.containsKey (type);
    }

    /**
     * Sets the <code>EReceiver</code> used to receive events.
     */
    public void setEReceiver (EReceiver eReceiver) {
        // There is no state check, but open transmitters keep the receiver they were given.
        this.eReceiver = eReceiver;
    }
    
    /**
     * Devuelve el <code>EReceiver</code> en el cual son registrados los eventos.
     */
    public EReceiver getEReceiver () {
    	return eReceiver;
    }

}
