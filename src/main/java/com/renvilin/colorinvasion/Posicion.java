/*
 * Holds one board cell: its color resource id, a visited flag used during a single flood, and its
 * owner, where 0 means unowned.
 */
package com.renvilin.colorinvasion;

public class Posicion {
	public int color;
	public boolean comprobado;
	public int jugada;
	
	
	/**
	 * false draws from six colors; true draws from seven, including color7.
	 */
	public Posicion(boolean last_color){

		if(last_color == false){
			switch(randomNum(0,5)){
			case 0:
				color = R.color.Red;
				break;
			case 1:
				color = R.color.Blue;
				break;
			case 2:
				color = R.color.Yellow;
				break;
			case 3:
				color = R.color.Green;
				break;
			case 4:
				color = R.color.Black;
				break;
			case 5:
				color = R.color.Orange;
				break;
				
				
			}
		}else{
			switch(randomNum(0,6)){
			case 0:
				color = R.color.Red;
				break;
			case 1:
				color = R.color.Blue;
				break;
			case 2:
				color = R.color.Yellow;
				break;
			case 3:
				color = R.color.Green;
				break;
			case 4:
				color = R.color.Black;
				break;
			case 5:
				color = R.color.Orange;
				break;
			case 6:
				color = R.color.color7;
				break;
				
				
			}
			
		}
		
		jugada = 0;
		comprobado = false;
		
	}
	
	
	/**
	 * Returns a uniformly chosen integer from min to max inclusive.
	 */
	public int randomNum(int min, int max){
		
		
		double random = Math.random()*(max-min+1)+min;
	
		return (int) Math.floor(random);
		
	}
}
