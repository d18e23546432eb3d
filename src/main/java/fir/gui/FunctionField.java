package fir.gui;

import fir.math.parser.FunctionParser;

import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
* Eine Klasse zum Eingeben von Funktionen in Form von
* Terminalstrings.
*/
public class FunctionField extends TextField
{
  /**
  * Der Parser, der die Funktion enthält, die im TextField definiert wird.
  */
  public FunctionParser fc;

  /**
  * Synchronisiert den Funktionsparser fc mit der im TextField befindlichen
  * Funktion.
  */
  public void commitChanges()
  {
    // The parser changes only here or on Enter; other edits leave fc holding the previous
    // expression.
    fc.setExpressionString( this.getText() );
  }

  /**
  * Erzeugt ein FunctionField.
  *
  * param str Die Startfunktion, die im TextField stehen soll
  * param f    Der Funktionsparser, der die Funktion aufnehmen soll
  */
  public FunctionField( String str, FunctionParser f )
  {
    setText( str );
    fc = f;
    this.addKeyListener( new FunctionField.FunctionListener( this ) );
    // This syncs the parser with the start text, so fc is valid before the first Enter.
    f.setExpressionString( this.getText() );
  }

  static class FunctionListener extends KeyAdapter
  {
    FunctionField adaptee;

    public void keyPressed( KeyEvent event )
    {
      // Only Enter commits. Typing alone never reaches the parser.
      if( event.getKeyCode() == KeyEvent.VK_ENTER )
        adaptee.fc.setExpressionString( adaptee.getText() );
    }

    FunctionListener( FunctionField adaptee )
    {
      this.adaptee = adaptee;
    }
  }
}
