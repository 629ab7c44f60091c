package unnamed;

import javax.microedition.lcdui.Graphics;

// a panel showing two emotion values with icons and an optional value text
public final class EmotionPanel extends Widget
{

  public EmotionPanel()
  {
    super( null );
  } // end EmotionPanel constructor

  /**
   *
   * Sets the labels for the emotional displays in the UI.
   *
   * @param   first           The first value the text will render
   * @param   second          The second value the text will render
   * @param   iconFrame       The sprite frame drawn before the second value.
   */
  public final void setLabels( int first, int second, int iconFrame )
  {
    // hide the panel and quit if -1 is passed in
    if ( first == -1 && second == -1 && iconFrame == -1 )
      hidden = true;
    else
    {
      // show the panel
      hidden = false;

      // create labels with a plus sign for both values
      firstLabel = new WrappedText( new StringBuffer().append( " +" ).append( Math.abs( first ) ).toString() );
      secondLabel = new WrappedText( new StringBuffer().append( " +" ).append( Math.abs( second ) ).toString() );
      secondFrame = iconFrame;
    } // end if the panel isn't being hidden
  } // end setLabels method

  /**
   *
   * Sets the current value text to be used in the top layout.
   *
   * @param   stage           A negative value removes the text; 0, 1 and higher
   *                          values each select a text.
   */
  public final void setValueText( int stage )
  {
    // if the stage is less than 0, remove the value text
    if ( stage < 0 )
      valueLabel = null;
    else if ( stage == 0 )
      valueLabel = new WrappedText( Strings.VALUE_ZERO );
    else if ( stage == 1 )
      valueLabel = new WrappedText( Strings.VALUE_ONE );
    else
    {
      // use the text for any other value
      valueLabel = new WrappedText( Strings.VALUE_OTHER );

    } // end if the stage is above 1
  } // end setValueText method

  /**
   * Lays out the component for a width.
   *
   * @param   width                      The width constraint for the component.
   */
  public final void setWidth( int width )
  {
    // load the sprite
    if ( iconSize == 0 )
    {
      // load the sprite and get the max width
      emotionIcons = new Sprite( "universal_visitors_emotions.bin" );
      iconSize = emotionIcons.getFrameBounds( 0 ).width;
    } // end if the sprite isn't loaded

    // quit if the panel is hidden
    if ( hidden )
      bounds.height = 0;
    else
    {
      // layout the values and labels
      if ( valueLabel != null )
        valueLabel.layout( width );
      firstLabel.layout( width );
      secondLabel.layout( width );

      // set the bounds
      bounds.width = width;
      bounds.height = iconSize;

    } // end if the panel isn't hidden
  } // end setWidth method

  /**
   * Paints the component. This method must render the component at the coordinates relative to the graphics origin.
   *
   * @param   g                          The graphics object used for rendering.
   * @param   currentX                   The current x position to draw at.
   * @param   currentY                   The current y position to draw at.
   */
  public final void paint( Graphics g, int currentX, int currentY )
  {
    // return if the panel is being hidden
    if ( hidden )
      return;

    // the total width required to draw the component
    int totalWidth = 0;

    // get the drawing position
    int drawX = bounds.x + currentX;
    int drawY = bounds.y + currentY;

    // layout with or without the value text
    if ( valueLabel == null )
    {
      // calculate the extra space available
      int horizontalSpacing = ( bounds.width - ( iconSize << 1 ) -
                                firstLabel.getMaxLineWidth() - secondLabel.getMaxLineWidth() ) / 3;

      // draw the first icon
      emotionIcons.frame = 2;
      emotionIcons.transform = 0;
      emotionIcons.position.x = drawX + horizontalSpacing;
      emotionIcons.position.y = drawY;
      emotionIcons.paint( g );

      // display the first label beside the icon
      firstLabel.draw( g, emotionIcons.position.x + iconSize,
      emotionIcons.position.y, 1 );

      // draw the second icon
      emotionIcons.frame = secondFrame;
      emotionIcons.position.x = drawX + ( horizontalSpacing << 1 ) +
      iconSize + firstLabel.getMaxLineWidth();
      emotionIcons.position.y = drawY;
      emotionIcons.paint( g );

      // display the second label beside the icon
      secondLabel.draw( g, emotionIcons.position.x + iconSize, emotionIcons.position.y, 1 );
    } // end if the valueText is null
    else
    {
      // calculate the total width required to draw the component
      totalWidth = valueLabel.getMaxLineWidth() + ( iconSize << 1 ) +
      firstLabel.getMaxLineWidth() + ( iconSize << 1 ) + secondLabel.getMaxLineWidth();

      // center the drawing horizontally
      drawX = bounds.x + currentX + ( ( bounds.width - totalWidth ) >> 1 );

      // draw the value text
      valueLabel.draw( g, drawX, drawY, 1 );

      // draw the first icon
      emotionIcons.frame = 2;
      emotionIcons.transform = 0;
      emotionIcons.position.x = drawX + valueLabel.getMaxLineWidth() + iconSize;
      emotionIcons.position.y = drawY;
      emotionIcons.paint( g );

      // display the first label beside the icon
      firstLabel.draw( g, emotionIcons.position.x + iconSize, emotionIcons.position.y, 1 );

      // draw the second icon
      emotionIcons.frame = secondFrame;
      emotionIcons.position.x += firstLabel.getMaxLineWidth() + ( iconSize << 1 );
      emotionIcons.position.y = drawY;
      emotionIcons.paint( g );

      // display the second label beside the icon
      secondLabel.draw( g, emotionIcons.position.x + iconSize,
      emotionIcons.position.y, 1 );
    } // end if there is value text
  } // end paint method

  // the emotion sprites
  private static Sprite emotionIcons = null;
  private static int iconSize = 0;

  // a flag set whether the panel is being hidden
  private boolean hidden = true;

  // the labels for the emotions and values
  private WrappedText firstLabel = null;
  private WrappedText secondLabel = null;
  private WrappedText valueLabel = null;

  // the sprite frame for the second icon
  private int secondFrame = 0;

} // end EmotionPanel class
