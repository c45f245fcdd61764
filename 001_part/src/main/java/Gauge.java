import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * The bar drawn in column 1 of every frequency table. The renderers hand it hundredths of a
 * percent of the largest count, so it fills amount/10000 of its width with its colour: 0 paints
 * no bar, 10000 the whole cell, 4000 two fifths of it.
 */
public class Gauge extends JComponent
{
	protected Color color;
	protected int current_amount;

	public Gauge(Color color)
	{
		this.color = color;
	}

	public void setCurrentAmount(int amount)
	{
		current_amount = amount;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.setColor(color);
		// The product is taken in long so width × amount cannot overflow int. The division
		// truncates, so a 100-pixel cell at 6667 fills 66 columns.
		g.fillRect(0, 0, (int)((long)getWidth() * current_amount / 10000), getHeight());
	}
}
