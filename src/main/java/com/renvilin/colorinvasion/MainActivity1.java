/*
 * Runs one level of a single-player color flood game. onCreate reads the level from the launching
 * intent, takes board size and move limit from per-level tables, fills a grid of randomly colored
 * Posicion cells, and lays out one Button per cell plus a row of seven color buttons. Each color
 * press floods from the top-left corner through update, clears the visit flags with reset, counts
 * the move, and then check_final decides between win, out of moves, or keep playing. tablero holds
 * the game state and botones mirrors it on screen; update changes both together. Levels 36 and up
 * also run a countdown whose expiry loses the level, and every ending dialog may show an
 * interstitial ad through publi.
 */
package com.renvilin.colorinvasion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity1 extends Activity {
	Integer level;
	Integer difficulty;
	Integer width = 8;
	Integer height = 8;
	Posicion[][] tablero = null;
	Button[][] botones = null;
	Button[] jugador1 = null;
	InterstitialAd interstitialAd;
	ImageView[] equis1, equis2;
	Integer leveltxt;
	/**
	 * Color played last; its palette button is re-enabled and its cross hidden when another color
	 * is chosen.
	 */
	int ultimoColor;
	CountDownTimer countdown;
	Integer seconds;
	MediaPlayer mp;
	SharedPreferences musicInfo;
	
	
	/**
	 * The per-level tables are indexed by level minus 25, so their 26 entries cover levels 25 to
	 * 50; e.g. level 30 gives index 5: 20 moves on a 17 by 17 board.
	 */
	int[] movements_levels= {13,14,15,18,19,20,21,22,24,25,26,27,26,25,30,29,28,33,32,31,30,29,28,27,28,29};
	int[] height_levels= {16,16,16,16,16,17,17,17,17,17,18,18,18,18,18,19,19,19,19,19,20,20,20,20,20,20};
	int[] width_levels= {16,16,16,16,16,17,17,17,17,17,18,18,18,18,18,19,19,19,19,19,20,20,20,20,20,20};
	/**
	 * Every level gets 61000 ms, which onCreate shows as 61000/1000-1 = 60 starting seconds.
	 */
	int[] times= {61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000,61*1000};
	int[] height_diff = {8,12,16};
	int[] width_diff = {8,12,16};
	
	Integer movements_max = 20;
	Integer movements = 0;
	
	
	
	/**
	 * Boxes owned per player, at index player minus one; a win is declared when player 1's count
	 * equals height times width.
	 */
	int[] puntuaciones = new int [2];
	String titulo = "";
	Integer players;
	/**
	 * Order matters: getIndice maps a color resource id to its position here, which is also the
	 * index of its button in jugador1 and of its cross in equis1.
	 */
	int[] colores = {R.color.Red,R.color.Blue,R.color.Yellow,R.color.Green,R.color.Black,R.color.Orange,R.color.color7};
	/**
	 * Flipped on every timer tick so that seconds drops only on every second tick.
	 */
	boolean change = false;
	
	@Override
	 public void onBackPressed() {
		  // Asks before leaving; "No" only closes the dialog.
		  new AlertDialog.Builder(this)
		     .setMessage("Are you sure you want to exit?")

		     .setNegativeButton("No", new DialogInterface.OnClickListener()
		                                  {
		                                     @Override
		                                     public void onClick(DialogInterface arg0, int arg1)
		                                     {



		                                     }
		                                  }
		     )
		     .setPositiveButton("Yes", new DialogInterface.OnClickListener()
		                                 {
		                                    @Override
		                                    public void onClick(DialogInterface arg0, int arg1)
		                                    {
		                                       // The countdown only exists for levels 36 and up, so
		                                       // cancelling is guarded the same way.
		                                       if(level >= 36){
		                                          countdown.cancel();
		                                       }

		                                    
		                                       finish();
		                                    }

		                                 }
		     )
		     .setCancelable(false)               
		     .show();

		}
	
	@SuppressLint("NewApi")
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		 // requestWindowFeature must run before setContentView.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 super.onCreate(savedInstanceState);
		 this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.activity_main);
	    
	    //Add the ad lib
	    

		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	    
		//Create and Load the Interstitial
		interstitialAd = new InterstitialAd(this);
  	 	interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
  	 	// When an interstitial finishes loading it is shown at once through displayInterstitial.
  	 	interstitialAd.setAdListener(new AdListener() {
  	 	    public void onAdLoaded() {
  	 	    	displayInterstitial();
  	 	    }
  	 	    public void onAdClosed() {
  	    	  
  	      }
  	 	});	
				
  	 	mp = MediaPlayer.create(this,R.raw.click_game);
	    // The "music" preference is read with a default of 1, so the click sound plays unless it
	    // was set to something else.
	    musicInfo = getSharedPreferences("music",
				Context.MODE_PRIVATE);
	    
	    Double anchura;
	    Double altura;
	    DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		AdSize banner_size = AdSize.SMART_BANNER;
		// The game area is the screen height minus a smart banner's height.
		int height_ad = banner_size.getHeightInPixels(this);
		altura = (double) metrics.heightPixels;
		altura = altura-height_ad;
		anchura = (double) metrics.widthPixels;
		float ratio1 = (float) (anchura/1080);
		float ratio2 = (float) (altura/1776);
		// ratio scales text against a 1080 by 1776 reference and takes the smaller axis so text
		// fits both; e.g. a 720 by 1280 screen with a 100 px banner gives 0.667 and 1180/1776 =
		// 0.664, so 0.664.
		float ratio = ratio1;
		
		if(ratio1 > ratio2){
			ratio = ratio2;
			
		}
		
		//Take info from menu-level select
		RelativeLayout rl = findViewById(R.id.Relative);
		Bundle bundle = getIntent().getExtras();
		// The height and width extras are read but replaced by the per-level tables just below.
		level = bundle.getInt("level");
		difficulty = bundle.getInt("difficulty");
		height = bundle.getInt("height");
		width = bundle.getInt("width");
		players = bundle.getInt("players");
		
		titulo="LEVEL "+level.toString();
		// Requires level 25 to 50, as the tables have 26 entries.
		movements_max= movements_levels[level-24-1];
		width= width_levels[level-1-24];
		height= height_levels[level-1-24];
		
		//Create the board
		tablero = new Posicion[height][width];
		equis1 = new ImageView[7];
		
		
		
		int margin,margin_button,left_margin,top_margin;
		// The gap between cells is 0.7% of the screen width. Cells are first sized to fill the
		// width minus 3% margins on each side and the gaps: on a 1080 px screen with 16 columns,
		// (1080 - 64.8 - 15*7.56)/16 gives 56 px. top_margin then centers the grid vertically
		// inside the board area, which is 65% of the height.
		float percentage =(float) 0.007;
		margin = (int) (anchura*0.03);
		margin_button = (int) ((anchura-anchura*0.06-anchura*percentage*(width-1))/width);
		top_margin = (int) ((altura*0.65-height*margin_button-anchura*percentage*(height-1))/2);
		
		// If the grid at that size is taller than the board area, cells are sized by height
		// instead and top_margin becomes 0.
		if(height*margin_button+(height-1)*anchura*percentage > altura*0.65){
			margin_button = (int) ((altura-altura*0.35-anchura*percentage*(height-1))/height); 
			margin= (int) ((anchura-width*margin_button-anchura*percentage*(width-1))/2);
			top_margin = 0;
		
		}
		
		// Centers the grid horizontally for whichever cell size was chosen.
		left_margin = (int) ((anchura-width*margin_button-(width-1)*percentage*anchura)/2);
		rl.setBackgroundColor(getResources().getColor(R.color.Azul_fondo));
		ImageView background = new ImageView(this);
		
		background.setBackgroundColor(getResources().getColor(R.color.Marfil_fondo));
		
		// The ivory background reaches one gap beyond the grid on every side, framing the cells;
		// the board area starts at 17.5% of the height.
		RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams((int)(anchura - left_margin*2+2*percentage*anchura),(int) (altura*0.65 - top_margin*2+2*percentage*anchura));
		layoutParams5.leftMargin = (int) (left_margin - percentage*anchura);
		layoutParams5.topMargin = (int) (altura*0.175 + top_margin - percentage*anchura);
		
		rl.addView(background,layoutParams5);
		
		
		for(int i = 0 ; i< height;i++){
			for(int j = 0 ; j< width ;j++){
				// Passing true lets cells take any of the seven colors.
				tablero[i][j] =  new Posicion(true);
				
			}
		}
		//Create new timer for final levels
		 seconds = times[level-25]/1000-1;
		
		if(level >= 36){
			final Button clock = new Button(this);
			clock.setBackgroundDrawable(getResources().getDrawable(R.drawable.reloj));
			clock.setTextSize(TypedValue.COMPLEX_UNIT_PX, 77*ratio);
			clock.setText(seconds.toString());
			
			RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) (altura*0.16*0.922),(int) (altura*0.16));
			layoutParams2.topMargin =(int) (altura*0.02);
			layoutParams2.leftMargin = 0;
			rl.addView(clock,layoutParams2);
			
			 // times[14-(50-level)] equals times[level-36], the same 61000 ms; ticks come every
			 // 500 ms.
			 countdown = new CountDownTimer(times[14-(50-level)], 500) {

			     @Override
			     public void onTick(long millisUntilFinished) {
			         // The label shows the value from before this tick's decrement.
			         clock.setText(seconds.toString());
			         // Ticks every half second, so only every second tick counts down
			         change = !change;
			         if(change ==true){
			         	seconds--;
			         }
			    
			        
			     }

			     @Override
			     public void onFinish() {
			    	 // On expiry the level is lost; Retry relaunches the same level.
			    	 clock.setText("0");
			    	 AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity1.this)
				     .setMessage("Time completed. You have lost.")
				     .setNegativeButton("Menu", new DialogInterface.OnClickListener(){
				        	public void onClick(DialogInterface dialog, int which) {
				         	finish();           
				         }})
				     .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				    	      @Override
				    	      public void onClick(DialogInterface dialog, int which) {
				    	         // Relaunching with the same extras builds a new random board.
				    	         Intent myIntent = new Intent(MainActivity1.this, MainActivity1.class);
				    	         myIntent.putExtra("level", level);
				    	   	  	 myIntent.putExtra("difficulty", difficulty);
				    	   	  	 myIntent.putExtra("width", width);
				    	   	     myIntent.putExtra("height", height);
				    	   	     myIntent.putExtra("players", players);
				    	   	     startActivity(myIntent);
				    	   	     finish();
				    	      }
				    	   });
					publi();	
				    dialog.setCancelable(false);               
				    dialog.show();
			    	 
			    	 
			     }
			 };
		
			 countdown.start();
		}
		//Draw level title
		TextView tv = new TextView(this);
		tv.setText(titulo);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100*ratio);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((int) (anchura*1),(int) (altura*0.13));
		layoutParams3.topMargin =(int) (altura*0.02);
		layoutParams3.leftMargin = 0;
		rl.addView(tv,layoutParams3);
		
		//Draw reloading button
		ImageButton reload = new ImageButton(this);
		reload.setBackgroundColor(Color.TRANSPARENT); 
		reload.setBackgroundDrawable(getResources().getDrawable(R.drawable.refresh));
		RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams((int)(anchura*0.13),(int)(anchura*0.13));
		layoutParams6.topMargin =(int) (altura*0.02);
		layoutParams6.leftMargin = (int) (anchura - anchura*0.13-anchura*0.05);
		reload.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v) {
        		// Leaving stops the clock, or it would end the level after this activity is gone.
        		if(level >= 36){
        			countdown.cancel();
        		}
        		Intent myIntent = new Intent(MainActivity1.this, MainActivity1.class);
	    		myIntent.putExtra("level", level);
	    		myIntent.putExtra("difficulty", difficulty);
	    		myIntent.putExtra("width", width);
	    	    myIntent.putExtra("height", height);
	    	    myIntent.putExtra("players", players);
	    	    startActivity(myIntent);
	    	    finish();
	    	      
	         }});
		rl.addView(reload,layoutParams6);
		//Player 1 starts owning the top-left box
		tablero[0][0].jugada = 1;
		puntuaciones[0] = 1;
		
		
		botones = new Button[height][width];
		
		//Draw colored boxes
		for(int i = 0 ; i< height;i++){
			for(int j = 0 ; j< width ;j++){
				botones[i][j] = new Button(this);
				// Each button shows its cell's color; update repaints it whenever the cell changes
				// color.
				botones[i][j].setBackgroundColor(getResources().getColor(tablero[i][j].color));
				
				RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(margin_button,margin_button);
				layoutParams4.leftMargin =left_margin+ (int) ((margin_button+anchura*percentage )*j);
				layoutParams4.topMargin = (int) (altura*0.175+top_margin + (margin_button+anchura*percentage )*i);
				rl.addView(botones[i][j],layoutParams4);
				
			}
		}
		
		 // The top-left color is the starting color; its palette button starts disabled at the end
		 // of onCreate.
		 ultimoColor = tablero[0][0].color;
		//Draw players boxes of colors
		
		jugador1 = new Button[7];
		
		
		
		final TextView movementsText = new TextView(this);
		
		movementsText.setGravity(Gravity.CENTER);
		movementsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100*ratio);
		movementsText.setText("0/"+movements_max.toString());
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) (anchura*1.0),(int) (altura*0.075));
		
				layoutParams2.leftMargin =0;
				layoutParams2.topMargin = (int) (altura*0.1);
				
				
				rl.addView(movementsText,layoutParams2);
				
				
		
		for(int i = 0 ; i< 7;i++){
				
				//Initialize players equis
				
				equis1[i] = new ImageView(this);
				
				equis1[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.cross));
				equis1[i].setVisibility(ImageView.INVISIBLE);
				jugador1[i] = new Button(this);
						
				final int color = colores[i];
				// The button id is the color resource id, so v.getId() in the click handler yields
				// the color to flood with.
				jugador1[i].setId(color);
				
				jugador1[i].setBackgroundColor(getResources().getColor(color));
				// Palette buttons are 8% of the height, with eight equal gaps across the width for
				// seven buttons, centered in the bottom 10% strip.
				margin_button = (int) (altura*0.08);
				margin = (int) ((anchura-margin_button*7)/8);
				RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(margin_button,margin_button);
				layoutParams4.leftMargin =(int) (margin+(margin_button+margin)*i);
				layoutParams4.topMargin = (int) (altura*0.9+(altura*0.1-margin_button)/2);
				jugador1[i].setOnClickListener(new View.OnClickListener(){
		        	public void onClick(View v) {
		        		if(musicInfo.getInt("music", 1)==1){
		        			mp.start();
		        		}
		        		// The flood must be followed by reset, or visited flags left set would
		        		// stop the next flood at those cells.
		        		update(0, 0,v.getId(),1);
		        		reset();
		        		movements++;
		        		
		        		if(level != 0){
		        			movementsText.setText(movements.toString()+"/"+movements_max.toString());
		        		}else{
		        			movementsText.setText(movements.toString());
		        		}
		        		
		        		// The cross moves from the previous color's button to the chosen one, and
		        		// the chosen button is disabled so the current color can't be pressed
		        		// again; the previous button is re-enabled.
		        		equis1[getIndice(ultimoColor)].setVisibility(ImageView.INVISIBLE);
		        		equis1[getIndice(v.getId())].setVisibility(ImageView.VISIBLE);
		        		jugador1[getIndice(v.getId())].setClickable(false);
		        		jugador1[getIndice(ultimoColor)].setBackgroundColor(getResources().getColor(ultimoColor));
		        		jugador1[getIndice(ultimoColor)].setClickable(true);
						ultimoColor = v.getId();
		        		// movements is incremented before this check, so the move that reaches
		        		// movements_max ends the level unless it also fills the board.
		        		check_final();
		         }});
				
				rl.addView(jugador1[i],layoutParams4);
				// The cross uses the same layout params as its button and is added after it, so it
				// is drawn on top.
				rl.addView(equis1[i],layoutParams4);
		
		}
		
		// The starting flood claims every box joined to the top-left that shares its color,
		// without counting a move.
		update(0, 0,tablero[0][0].color,1);
		reset();
		
		if(level != 0){
			movementsText.setText(movements.toString()+"/"+movements_max.toString());
		}else{
			movementsText.setText(movements.toString());
		}
		equis1[getIndice(tablero[0][0].color)].setVisibility(ImageView.VISIBLE);	
		
	
 	    jugador1[getIndice(tablero[0][0].color)].setClickable(false);
		
	}
	
	
	
	@Override
	protected void onDestroy() {
		// Each level is a new activity with its own click player, so it is released here.
		mp.release();
		super.onDestroy();
	}
	
	/**
	 * Linear search through colores; returns -1 for a color not in the table.
	 */
	public int getIndice(int color){
		int i;
		
		for(i = 0;i<7;i++){
			if(colores[i]==color){
				return i;
			}
		}
		
		return -1;
		
	}
	//Reset the positions in damier for the new click
	public void reset(){
		for(int i = 0 ; i< height;i++){
			for(int j = 0 ; j< width ;j++){
				
				tablero[i][j].comprobado = false;
				
			}
		}
	}
	
	//Flood fill from (x, y) with the chosen color, claiming boxes for the player
	public void update(int x, int y, int color, int jugador){
		
		// A cell is entered if it is in bounds, not yet visited in this flood, and either already
		// the new color or already owned by this player. Owned territory is recolored, and each
		// touching unowned cell of the chosen color is claimed and spreads on to its like
		// neighbors. x indexes rows (height) and y columns (width).
		if(x>=0 && x< height && y>=0 && y< width && tablero[x][y].comprobado== false && (tablero[x][y].color==color || tablero[x][y].jugada == jugador)){
			// Only unowned cells are counted, so each cell is scored once.
			if(tablero[x][y].jugada == 0){
				tablero[x][y].jugada = jugador;
				puntuaciones[jugador-1]++;
			
			}
			
			// Marking the cell before recursing stops its neighbors from re-entering it, which
			// would otherwise loop forever.
			tablero[x][y].comprobado = true;
			tablero[x][y].color = color;
			botones[x][y].setBackgroundColor(getResources().getColor(color));
			update(x,y-1,color,jugador);
			update(x+1,y,color,jugador);
			update(x,y+1,color,jugador);
			update(x-1,y,color,jugador);
			
	}
	}
	//Check if a player has won a level or used every movement
	void check_final(){
		if(level !=0){
		
		// A win means player 1 owns every cell.
		if(	puntuaciones[0] == (height*width)){
			
			if(level >= 36){
		           countdown.cancel();
		    }
			// Level 50 is the last, so it gets no Next Level button.
			if(level != 50){
				AlertDialog.Builder dialog = new AlertDialog.Builder(this)
				.setMessage("You have finished this level!")
				.setNegativeButton("Menu", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
					finish();           
				}})
				.setPositiveButton("Next Level", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					Intent myIntent = new Intent(MainActivity1.this, MainActivity1.class);
						myIntent.putExtra("level", level+1);
						myIntent.putExtra("difficulty", difficulty);
						myIntent.putExtra("width", width);
						myIntent.putExtra("height", height);
						myIntent.putExtra("players", players);
						startActivity(myIntent);
						finish();
				}
				});
				
				
				publi();
				dialog.setCancelable(false);               
				dialog.show();
				
				SharedPreferences levelsInfo = getSharedPreferences("levels",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = levelsInfo.edit();
				
				// "levelss" holds the furthest unlocked level; it advances only when the level
				// just won equals it, so replaying an earlier level leaves it unchanged.
				if(levelsInfo.getInt("levelss", 0)==level){
					editor.putInt("levelss",level+1);
					editor.commit();
				}	
					
				
			}else{
				AlertDialog.Builder dialog = new AlertDialog.Builder(this)
				.setTitle("Levels completed!")
				.setMessage("Congratulations, you have completed every level!")
				.setNegativeButton("Menu", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
					finish();           
				}});
				
				
				publi();
				dialog.setCancelable(false);               
				dialog.show();
			}
			
			
														
		}else if (movements == movements_max){
			if(level >= 36){
		           countdown.cancel();
		    }
			AlertDialog.Builder dialog = new AlertDialog.Builder(this)
			     .setMessage("You have used every movement")
			     .setNegativeButton("Menu", new DialogInterface.OnClickListener(){
			    	 public void onClick(DialogInterface dialog, int which) {
			       finish();           
			    }})
			     .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
		    	      @Override
		    	      public void onClick(DialogInterface dialog, int which) {
		    	         Intent myIntent = new Intent(MainActivity1.this, MainActivity1.class);
		    	         myIntent.putExtra("level", level);
		    	   	  	 myIntent.putExtra("difficulty", difficulty);
		    	   	  	 myIntent.putExtra("width", width);
		    	   	     myIntent.putExtra("height", height);
		    	   	     myIntent.putExtra("players", players);
		    	   	     startActivity(myIntent);
		    	   	     finish();
		    	      }
		    	   });
			publi();	
		    dialog.setCancelable(false);               
		    dialog.show();
			
		}
		
		
	 }
		
	
	}
	
	
	/**
	 * Scales Math.random's [0,1) to [min, max+1) and floors it, giving each integer from min to
	 * max inclusive; e.g. (1,100) gives 1 to 100.
	 */
	public int randomNum(int min, int max){
		double random = Math.random()*(max-min+1)+min;
	
		return (int) Math.floor(random);
		
	}
	
	void publi(){
		// The integer resource works as a percentage chance: a value of 30 shows an ad when the
		// roll is 1 to 30.
		int publi= getResources().getInteger(R.integer.publi);
		if(randomNum(1,100)<=publi){
			displayInterstitial();
		}
		
	}
	
	public void displayInterstitial() {
		
		try{	
		// Ad calls run on the UI thread. When no ad is loaded yet, a load is started, and the
		// listener set in onCreate shows the ad once onAdLoaded fires.
		runOnUiThread(new Runnable() {
		    public void run() {
			    if (interstitialAd.isLoaded()) {
			    	interstitialAd.show();
			    }
			    else {
			    	AdRequest adRequest = new AdRequest.Builder().build();
			    	interstitialAd.loadAd(adRequest);
			    	interstitialAd.show();
			    	
			    }
			    
			}
		});
		}catch(Exception e){
			
		}
	}
}
